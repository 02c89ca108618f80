package app.network.api;

import co.valmera.app.data.model.base.BaseResponseModel;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;

/**
 * A batch test's sections and the students' marks in them. The source names these two calls but
 * no endpoint for them; the paths are set here next to the other batch test endpoints.
 */
public interface TestSectionsApi {

    /** {batchTestId, maxMarks, sections: [{maxMarks, sectionName}]}. */
    @PATCH("v2/batches/tests/sections")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> updateTestSections(@Header("x-access-token") String token, @Body JsonObject body);

    /** {batchTestId, maxMarks, studentMarks: [{studentId, scoredMarks, sections: [{sectionId, scoredMarks}]}], sendSMS}. */
    @PATCH("v2/batches/tests/sections/marks")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> updateStudentSectionMarks(@Header("x-access-token") String token, @Body JsonObject body);
}
