/*
 * Holds the QR codes shown to the UI as LiveData and keeps them current through two tasks on the
 * shared Dispatcher. The constructor starts a load that appends the stored records, newest first.
 * saveQrCode runs a save and puts the new record at the head. Both listeners change the list
 * already held by qrCodes and then call setValue again, so observers receive the same list object
 * each time.
 */
package app.qrcode.usecase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.Marker;
import app.qrcode.data.QrCodeData;
import app.task.Dispatcher;
import app.task.Task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedList;
import java.util.List;

public final class QrCodeViewModel extends Marker {

  public final MutableLiveData<List<QrCodeData>> qrCodes;

  @NotNull
  public final LiveData<List<QrCodeData>> getQrCodes() {
    return qrCodes;
  }

  public final void saveQrCode(@NotNull String content) {
    Dispatcher.getInstance()
        .runTask(
            new SaveQrCodeUseCase(),
            new SaveQrCodeUseCase.SaveQrCodeRequest(content),
            new Task.Listener<SaveQrCodeUseCase.SaveQrCodeResponse>() {
              @Override
              public void onResult(@Nullable SaveQrCodeUseCase.SaveQrCodeResponse output) {
                // Empty content and failed inserts reach onComplete rather than onResult, so the
                // list changes only for records that were stored.
                if (output == null) {
                  return;
                }
                List<QrCodeData> list =
                    qrCodes.getValue() != null ?
                        qrCodes.getValue() : new LinkedList<QrCodeData>();
                // Index 0 keeps the list newest first, matching the load's sort by timestamp.
                list.add(0, output.getQrCodeData());
                qrCodes.setValue(list);
              }

              @Override
              public void onComplete() {
              }
            }
        );
  }

  public QrCodeViewModel() {
    // Created before the load starts, so the listener always has a LiveData to read and write.
    qrCodes = new MutableLiveData<>();

    Dispatcher.getInstance()
        .runTask(new LoadQrCodesUseCase(),
            new LoadQrCodesUseCase.LoadQrCodesRequest(),
            new Task.Listener<LoadQrCodesUseCase.LoadQrCodesResponse>() {
              @Override
              public void onResult(@Nullable LoadQrCodesUseCase.LoadQrCodesResponse output) {
                if (output == null) {
                  return;
                }

                List<QrCodeData> list =
                    qrCodes.getValue() != null ?
                        qrCodes.getValue() : new LinkedList<QrCodeData>();

                // Both branches append at the end; a save that finished before the load leaves its
                // record ahead of the loaded ones.
                if (list.isEmpty()) {
                  list.addAll(output.getData());
                } else {
                  list.addAll(list.size(), output.getData());
                }
                qrCodes.setValue(list);
              }

              @Override
              public void onComplete() {
              }
            }
        );
  }
}
