/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package co.valmera.app.data.model.cms.solutions;

public class TestSolutionResponse {
}
