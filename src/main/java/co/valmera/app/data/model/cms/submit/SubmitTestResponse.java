/*
 * This type has no fields or methods; an instance holds no values.
 */
package co.valmera.app.data.model.cms.submit;

public class SubmitTestResponse {
}
