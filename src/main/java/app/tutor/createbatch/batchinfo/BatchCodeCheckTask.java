/*
 * Timer task that validates the batch code typed in the fragment, posting its work to the
 * fragment's handler so the views are touched on that handler's thread. It strips spaces and, if
 * any were found, rewrites the field and stops; otherwise it flags non-alphanumeric codes, accepts
 * the code of the batch being edited when marked available, sends codes longer than three
 * characters to the presenter for a server check, and flags shorter ones.
 */
package app.tutor.createbatch.batchinfo;

import android.text.Editable;

import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import app.constants.CommonUtils;

import java.util.TimerTask;

public class BatchCodeCheckTask extends TimerTask {

    public final Editable typedText;
    public final BatchCodeTextWatcher owner;

    public BatchCodeCheckTask(BatchCodeTextWatcher owner, Editable typedText){
        this.owner = owner;
        this.typedText = typedText;
    }

    @Override
    public void run() {

        BatchInfoFragment.getHandler(owner.fragment).post(() -> {

            String batchCode = String.valueOf(typedText).replace(" ", "");
            // For example, "AB 12" becomes "AB12", the field is rewritten and the caret moved to
            // its end.
            if(!String.valueOf(typedText).equals(batchCode)){
                owner.fragment.et_batch_code .setText(batchCode);
                owner.fragment.et_batch_code .setSelection(owner.fragment.et_batch_code .getText().length());
                return;
            }

            if(CommonUtils.isAlphanumeric(batchCode) == false){
                owner.fragment.showToast("Batch Code only alpha-numeric !!");
                owner.fragment.showBatchCodeStatus(false, true);

            }else{
                // Comparison ignores case, so a typed "ab12" matches a stored "AB12".
                if (owner.fragment.presenter .getBatch() != null && owner.fragment.presenter .getBatch().getBatchCode() != null
                        && owner.fragment.presenter .getBatch().getBatchCode().toLowerCase().equals(batchCode.toLowerCase())
                        && owner.fragment.presenter .isBatchCodeAvailable()) {
                    owner.fragment.showBatchCodeStatus(false, false);
                } else if (batchCode.length() > 3) {
                    owner.fragment.presenter .checkBatchCode(batchCode);
                } else {
                    owner.fragment.showBatchCodeStatus(false, true);
                }
            }
        });

    }
}
