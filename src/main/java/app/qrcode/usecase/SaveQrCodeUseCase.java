/*
 * Stores one scanned text as a new QrCodeData with type 0 and the current time, then reports
 * through the Task listener. The listener gets onResult with the stored record when the insert
 * succeeds, and onComplete when the content is empty or the insert fails. A null request returns
 * without calling the listener.
 */
package app.qrcode.usecase;

import android.text.TextUtils;

import app.qrcode.data.QrCodeData;
import app.qrcode.data.QrCodeStoreHolder;
import app.task.Task;

import org.jetbrains.annotations.NotNull;

public final class SaveQrCodeUseCase
    extends Task<SaveQrCodeUseCase.SaveQrCodeRequest, SaveQrCodeUseCase.SaveQrCodeResponse> {

  @Override
  public void process(SaveQrCodeRequest input) {
    if (input == null) {
      return;
    }
    // TextUtils.isEmpty treats null and empty text alike, so neither is written.
    if (TextUtils.isEmpty(input.getContent())) {
      if (listener != null) {
        listener.onComplete();
      }
      return;
    }

    // The id starts null so the store assigns it; insert writes the generated id into this object
    // before onResult.
    QrCodeData qrCodeData = new QrCodeData(null, input.getContent(), 0,
        System.currentTimeMillis());
    if (QrCodeStoreHolder.instance.getStore().insert(qrCodeData)) {
      if (listener != null) {
        listener.onResult(new SaveQrCodeResponse(qrCodeData));
      }
    } else {
      if (listener != null) {
        listener.onComplete();
      }
    }
  }

  public static final class SaveQrCodeRequest implements Input {

    @NotNull
    public final String content;

    @NotNull
    public final String getContent() {
      return this.content;
    }

    public SaveQrCodeRequest(@NotNull String content) {
      super();
      this.content = content;
    }
  }

  public static final class SaveQrCodeResponse implements Output {

    @NotNull
    public final QrCodeData qrCodeData;

    @NotNull
    public final QrCodeData getQrCodeData() {
      return this.qrCodeData;
    }

    public SaveQrCodeResponse(@NotNull QrCodeData qrCodeData) {
      super();
      this.qrCodeData = qrCodeData;
    }
  }
}
