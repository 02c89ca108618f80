/*
 * Runs a chat-message send as a started service that cannot be bound. onCreate builds the
 * presenter through a factory and a members injector, then hands this service to it. Each start
 * command copies the message and result receiver from the intent into a Message tagged with the
 * start id, and runs a new SendMessageTask on that Message. The task calls back through the
 * listener methods here, and each callback passes straight to the presenter. The presenter must
 * therefore be set before any task starts, and the Service lifecycle ensures this by calling
 * onCreate before onStartCommand.
 */
package co.valmera.app.ui.common.chat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.ResultReceiver;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.chat.DbMessage;

import app.chat.send.SendChatMessagePresenterFactory;
import app.chat.send.SendChatMessageServiceMembersInjector;
import app.chat.send.SendChatMessageView;
import app.chat.send.SendMessageTask;
import app.constants.rx.AppSchedulerProvider;

import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends one chat message in the background: the task uploads its attachment if it has one, then
 * the presenter posts it. The caller hears the result codes on its ResultReceiver (5 sent with the
 * delivered message, 6 ready to send, 7 not sent, 8 uploading).
 */
public class SendChatMessageService extends Service implements SendMessageTask.OnServiceInteractionListener {

    public static final String PARAM_MESSAGE = "param_message";
    public static final String PARAM_RESULT_RECEIVER = "param_result_receiver";

    public SendChatMessageView presenter;

    /**
     * Builds the start intent. onStartCommand reads both extras back as Parcelables under these
     * same two keys.
     */
    public static Intent createIntent(Context context, DbMessage message, ResultReceiver receiver) {
        Intent intent = new Intent(context, SendChatMessageService.class);
        intent.putExtra(PARAM_MESSAGE, message);
        intent.putExtra(PARAM_RESULT_RECEIVER, receiver);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ValmeraApplication app = (ValmeraApplication) getApplication();
        // Wraps the factory's get as a javax.inject.Provider so the members injector can take it.
        // The app component is not fetched here; it is read through the lambda when the factory
        // asks for it.
        javax.inject.Provider<SendChatMessageView> provider = SendChatMessagePresenterFactory.create(MembersInjectors.noOp(),
                () -> app.getComponent().appComponent(), AppSchedulerProvider::new, CompositeDisposable::new)::get;
        SendChatMessageServiceMembersInjector.create(provider).injectMembers(this);
        // Must follow injection, because the presenter field stays null until injectMembers fills
        // it.
        presenter.setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, starts no task; the method still returns
        // START_NOT_STICKY.
        if (intent != null && intent.getExtras() != null) {
            Message msg = Message.obtain();
            // The start id travels in arg1, so the task's Message still identifies which start it
            // belongs to.
            msg.arg1 = startId;
            Bundle data = new Bundle();
            data.putParcelable(PARAM_MESSAGE, intent.getParcelableExtra(PARAM_MESSAGE));
            data.putParcelable(PARAM_RESULT_RECEIVER, intent.getParcelableExtra(PARAM_RESULT_RECEIVER));
            msg.setData(data);
            // A fresh task for each start, each with this service as its listener.
            SendMessageTask task = new SendMessageTask();
            task.setListener(this);
            task.execute(msg);
        }
        // If the process is killed, the system does not recreate the service to finish these
        // sends.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so binding to it yields no interface.
        return null;
    }

    @Override
    public void onMessageReady(DbMessage message, ResultReceiver receiver) {
        presenter.sendMessage(message, receiver);
    }

    @Override
    public void onMessageDeleted(Long messageId) {
        presenter.deleteMessage(messageId);
    }

    @Override
    public void onMessageStatusChanged(Long messageId, DbMessage.STATUS status) {
        // The status enum is passed on as its name string, not as the enum.
        presenter.updateMessageStatus(messageId, status.getName());
    }

    @Override
    public void onFinished(int priority) {
    }
}
