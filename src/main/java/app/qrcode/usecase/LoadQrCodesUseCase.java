/*
 * Reads every stored QR code, sorts the list newest first using QrCodeData's natural order, and
 * hands it to the Task listener inside a LoadQrCodesResponse. The request type carries no data and
 * only fills Task's input slot.
 */
package app.qrcode.usecase;

import app.qrcode.data.QrCodeData;
import app.qrcode.data.QrCodeStoreHolder;
import app.task.Task;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class LoadQrCodesUseCase extends Task<LoadQrCodesUseCase.LoadQrCodesRequest, LoadQrCodesUseCase.LoadQrCodesResponse> {

  @Override
  public void process(LoadQrCodesUseCase.LoadQrCodesRequest input) {
    List<QrCodeData> data = QrCodeStoreHolder.instance.getStore().loadAll();
    // Sorts in place, so the list returned by loadAll must be mutable.
    Collections.sort(data);
    // With no listener the result is dropped; this path never calls onComplete.
    if (listener != null) {
      listener.onResult(new LoadQrCodesResponse(data));
    }
  }

  public static final class LoadQrCodesRequest implements Input {
  }

  public static final class LoadQrCodesResponse implements Output {

    @NotNull
    public final List<QrCodeData> data;

    @NotNull
    public final List<QrCodeData> getData() {
      return this.data;
    }

    public LoadQrCodesResponse(@NotNull List<? extends QrCodeData> data) {
      super();
      // The unchecked cast keeps the caller's list itself rather than a copy, so later changes to
      // that list show through getData.
      this.data = (List<QrCodeData>) data;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else {
        if (!(other instanceof LoadQrCodesResponse)) {
          return false;
        }

        LoadQrCodesResponse response = (LoadQrCodesResponse) other;

        return Objects.equals(this.data, response.data);
      }
    }

    @Override
    public int hashCode() {
      return this.data.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
      return "Response(data=" + this.data + ")";
    }    
  }
}
