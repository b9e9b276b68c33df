/*
 * Exposes one process-wide QrCodeStoreImpl, which the use cases reach through instance.getStore().
 */
package app.qrcode.data;

public final class QrCodeStoreHolder {

  public static final QrCodeStoreHolder instance = new QrCodeStoreHolder();

  public static final QrCodeStore store = new QrCodeStoreImpl();

  public final QrCodeStore getStore() {
    return store;
  }

}
