/*
 * Contract for the presenter that submits picked contacts as students or faculty, or as the parent
 * of a given student id.
 */
package app.addstudent.di.contacts;

import co.valmera.app.data.model.contact.ContactModel;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface AddStudentFromContactsPresenter<V extends AddStudentFromContactsView> extends MvpView<V> {

    void addStudentContacts(ArrayList<ContactModel> listContacts);

    void addFacultyContacts(ArrayList<ContactModel> listContacts);


    void addParentContacts(ContactModel parentContact, int studentId);
}
