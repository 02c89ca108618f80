/*
 * Presenter that turns picked phone contacts into JSON request bodies and sends them, either to
 * add students or faculty to the view's batch or to add a parent to a student. Each call shows a
 * progress dialog and runs the DataManager request on the io scheduler. The result is handled on
 * the ui scheduler, and the subscription is added to the shared CompositeDisposable. Duplicates
 * and invalid contacts go back through the view. Failures reach handleError with a Bundle and an
 * API tag, which retryApiCall later matches to replay the same request.
 */
package app.addstudent.di.contacts;

import android.os.Bundle;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;
import app.constants.CommonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class AddStudentFromContactsPresenterImpl<V extends AddStudentFromContactsView> extends BasePresenter<V> implements AddStudentFromContactsPresenter<V> {

    @Inject
    public AddStudentFromContactsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds {"studentContacts": [...]} with one {name, mobile} object per usable contact; an
     * empty list gives an empty array. The name keeps only ASCII letters, digits and spaces, and
     * the mobile keeps only digits, so "(987) 654-3210" becomes "9876543210". Contacts with fewer
     * than 10 digits, or whose prefixed number is not exactly 12 characters long, are skipped
     * without notice.
     */
    public final JsonObject buildStudentContacts(ArrayList<ContactModel> listContacts) {
        JsonObject jsonBody = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (ContactModel contact : listContacts) {

            JsonObject studentObj = new JsonObject();
            studentObj.addProperty("name", contact.getName().replaceAll("[^a-zA-Z0-9 ]", "").trim());


            String mobile = contact.getMobile().replaceAll("[^0-9]", "").trim();
            if (mobile.length() < 10) {
                continue;
            }
            // Reads the dial code through the view's activity for every contact, so the view must
            // be attached while this runs.
            mobile = CommonUtils.formatPhoneWithPrefix(mobile, CommonUtils.getCountryDialCode(getMvpView().getActivity()));
            // Only the 12-character prefixed form is accepted; otherwise the half-built object,
            // which holds just the name, is dropped.
            if (mobile.length() == 12) {
                studentObj.addProperty("mobile", mobile);
            } else {
                continue;
            }
            jsonArray.add(studentObj);
        }
        jsonBody.add("studentContacts", jsonArray);
        return jsonBody;
    }

    /**
     * Same filtering as buildStudentContacts, but the array is stored under "tutorContacts" for
     * the faculty request.
     */
    public final JsonObject buildTutorContacts(ArrayList<ContactModel> listContacts) {
        JsonObject jsonBody = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (ContactModel contact : listContacts) {

            JsonObject studentObj = new JsonObject();
            studentObj.addProperty("name", contact.getName().replaceAll("[^a-zA-Z0-9 ]", "").trim());


            String mobile = contact.getMobile().replaceAll("[^0-9]", "").trim();
            if (mobile.length() < 10) {
                continue;
            }
            mobile = CommonUtils.formatPhoneWithPrefix(mobile, CommonUtils.getCountryDialCode(getMvpView().getActivity()));
            if (mobile.length() == 12) {
                studentObj.addProperty("mobile", mobile);
            } else {
                continue;
            }
            jsonArray.add(studentObj);
        }
        jsonBody.add("tutorContacts", jsonArray);
        return jsonBody;
    }

    @Override
    public void addStudentContacts(ArrayList<ContactModel> listContacts) {
        // The dialog shown here is dismissed in both the success and the error callback, after the
        // attached-view check.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().addStudentToBatch(
                        getDataManager().getAccessToken(),
                        getMvpView().getBatchId(), buildStudentContacts(listContacts)
                )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // The response can arrive on the ui scheduler after the view has gone,
                            // so every callback returns early without touching the view.
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().dismissDialog();
                            // A null error object means full success; the invalid-contacts display
                            // is cleared by passing null, and the view is told the add finished.
                            if (response.getAddStudentError() == null) {
                                getMvpView().showMessage("Student(s) added successfully !!");
                                getMvpView().showInvalidContacts(null);
                                getMvpView().onStudentsAdded();
                            } else {
                                // Duplicates go first, then invalid contacts, into one list whose
                                // size drives the message; for example, 2 duplicates and 1 invalid
                                // contact give "3 contacts could not be added !!". onStudentsAdded
                                // runs on every success path, even when some contacts failed.
                                ArrayList<StudentBaseModel> students = new ArrayList<>();
                                if (response.getAddStudentError().getDuplicateStudents() != null && response.getAddStudentError().getDuplicateStudents().size() > 0) {
                                    students.addAll(response.getAddStudentError().getDuplicateStudents());
                                }
                                if (response.getAddStudentError().getInvalidContacts() != null && response.getAddStudentError().getInvalidContacts().size() > 0) {
                                    students.addAll(response.getAddStudentError().getInvalidContacts());
                                }
                                if (students.size() > 0) {
                                    getMvpView().showMessage(students.size() + " contacts could not be added !!");
                                    getMvpView().showInvalidContacts(students);
                                    getMvpView().onStudentsAdded();
                                } else {
                                    getMvpView().showInvalidContacts(null);
                                    getMvpView().onStudentsAdded();
                                }


                            }
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().dismissDialog();
                            // The original list is saved under "param_contact" with the tag
                            // "Add_Students_Contacts_API" so retryApiCall can resend it unchanged.
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("param_contact", listContacts);
                            handleError((RetrofitException) throwable,
                                    bundle,
                                    "Add_Students_Contacts_API");

                        })

        );


    }

    /**
     * Mirrors addStudentContacts against the faculty endpoint, with tutorContacts in the body,
     * duplicate faculty plus invalid contacts in the error list, and faculty-specific messages and
     * retry tag.
     */
    @Override
    public void addFacultyContacts(ArrayList<ContactModel> listContacts) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().addFacultyContacts(
                        getDataManager().getAccessToken(),
                        getMvpView().getBatchId(), buildTutorContacts(listContacts)
                )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().dismissDialog();

                            if (response.getAddFacultyError() == null) {
                                getMvpView().showMessage("Faculty added successfully !!");
                                getMvpView().showInvalidContacts(null);
                                getMvpView().onStudentsAdded();
                            } else {
                                ArrayList<StudentBaseModel> students = new ArrayList<>();
                                if (response.getAddFacultyError().getDuplicateFaculty() != null && response.getAddFacultyError().getDuplicateFaculty().size() > 0) {
                                    students.addAll(response.getAddFacultyError().getDuplicateFaculty());
                                }
                                if (response.getAddFacultyError().getInvalidContacts() != null && response.getAddFacultyError().getInvalidContacts().size() > 0) {
                                    students.addAll(response.getAddFacultyError().getInvalidContacts());
                                }
                                if (students.size() > 0) {
                                    getMvpView().showMessage(students.size() + " Faculties could not be added !!");
                                    getMvpView().showInvalidContacts(students);
                                    getMvpView().onStudentsAdded();
                                } else {
                                    getMvpView().showInvalidContacts(null);
                                    getMvpView().onStudentsAdded();
                                }


                            }
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().dismissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("param_contact", listContacts);
                            handleError((RetrofitException) throwable,
                                    bundle,
                                    "Add_Faculty_Contacts_API");

                        })

        );

    }

    /**
     * Replays a failed request from the Bundle its error handler stored. The case labels must
     * match the tags passed to handleError, and the keys must match those used when the Bundle was
     * written. An unknown tag does nothing, and a null tag throws NullPointerException from the
     * String switch.
     */
    @Override
    public void retryApiCall(Bundle bundle, String apiType) {
        switch (apiType) {
            case "Add_Students_Contacts_API":
                ArrayList<ContactModel> list = bundle.getParcelableArrayList("param_contact");
                addStudentContacts(list);
                break;
            case "Add_Faculty_Contacts_API":
                addFacultyContacts(bundle.getParcelableArrayList("param_contact"));
                break;
            case "Add_Parent_Contacts_API":
                ContactModel contact = bundle.getParcelable("param_contact");

                // Bundle.getInt returns 0 when the key is missing.
                int studentId = bundle.getInt("param_student_id");
                addParentContacts(contact, studentId);

                break;

        }
    }

    /**
     * Sends one parent contact for the given student id, with the body built by
     * buildContactRequest rather than the batch builders; the success path does not inspect any
     * error object in the response.
     */
    @Override
    public void addParentContacts(ContactModel parentContact, int studentId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().addStudentParents(
                        getDataManager().getAccessToken(),
                        buildContactRequest(parentContact), studentId
                )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().dismissDialog();
                            getMvpView().showMessage("Parent added successfully !!");
                            getMvpView().showInvalidContacts(null);
                            getMvpView().onParentAdded();


                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            // Stores both the contact and the student id so the
                            // Add_Parent_Contacts_API retry can rebuild the same call.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("param_contact", parentContact);
                            bundle.putInt("param_student_id", studentId);
                            handleError((RetrofitException) throwable,
                                    bundle,
                                    "Add_Parent_Contacts_API");
                            getMvpView().dismissDialog();

                        })

        );
    }

    /**
     * Builds a flat body in which name is always present. With fewer than 10 digits, only the name
     * is returned, without mobile or countryCode. Otherwise the digits are formatted with an empty
     * prefix, and mobile is added only if the result is exactly 10 characters, while countryCode
     * from the view is added either way. For example, "+1 (555) 123-4567" gives "15551234567", 11
     * digits, which passes the first check and then depends on formatPhoneWithPrefix for the
     * length test.
     */
    public final JsonObject buildContactRequest(ContactModel parentContact) {
        JsonObject jsonBody = new JsonObject();

        jsonBody.addProperty("name", parentContact.getName().replaceAll("[^a-zA-Z0-9 ]", "").trim());


        String mobile = parentContact.getMobile().replaceAll("[^0-9]", "").trim();
        if (mobile.length() < 10) {
            return jsonBody;
        }
        mobile = CommonUtils.formatPhoneWithPrefix(mobile, "");
        if (mobile.length() == 10) {
            jsonBody.addProperty("mobile", mobile);
        }
        jsonBody.addProperty("countryCode", getMvpView().getCountryCode());
        return jsonBody;
    }

}
