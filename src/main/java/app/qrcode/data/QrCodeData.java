/*
 * Holds one saved QR code record: database id, scanned text, type code and creation time in
 * milliseconds. Equality and hashing cover all four fields, while the natural ordering uses the
 * timestamp alone, newest first.
 */
package app.qrcode.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class QrCodeData implements Comparable<QrCodeData>{

    /**
     * Null until the store inserts the record and writes back the generated row id.
     */
    public Long id;
    public String content;

    public int type;

    public Long timestamp;

    public QrCodeData(Long id, String content, int type, Long timestamp) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return this.content;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public Long getId() {
        return this.id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a plain QrCodeData.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QrCodeData codeData = (QrCodeData) obj;
        return type == codeData.type
                && Objects.equals(this.id, codeData.id)
                && Objects.equals(this.content, codeData.content)
                && Objects.equals(this.timestamp, codeData.timestamp);
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.content, this.type, this.timestamp);
    }

    @Override
    public int compareTo(@NonNull QrCodeData qrCode) {
        // Arguments are reversed so a later timestamp sorts first. With this at 2000 and the other
        // at 1000, compare(1000, 2000) is -1, which puts the 2000 record ahead. Unboxing throws
        // NullPointerException if either timestamp is null.
        return Long.compare(qrCode.timestamp, this.timestamp);
    }

}
