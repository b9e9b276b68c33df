/*
 * Persistence contract for QR code records; the implementation needs init to run before insert or
 * loadAll.
 */
package app.qrcode.data;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface QrCodeStore {

  void init(@NotNull Context context);

  boolean insert(@NotNull QrCodeData data);

  @NotNull
  List<QrCodeData> loadAll();

}
