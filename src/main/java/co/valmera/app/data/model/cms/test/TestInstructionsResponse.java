/*
 * No members are declared, so an instance of this class holds nothing.
 */
package co.valmera.app.data.model.cms.test;

public class TestInstructionsResponse {
}
