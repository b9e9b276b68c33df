/*
 * Callback for a click on one list item, passing the clicked view, its item and its position.
 */
package app.qrcode.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, T item, int position);
}
