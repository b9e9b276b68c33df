/*
 * Shows a list of QR code records in a RecyclerView, with one inflated row binding per view
 * holder. onBindViewHolder fills a row with the record's content and its timestamp formatted by
 * DateFormatter, and makes the row's image clickable. A click goes through dispatchItemClick to
 * the listener given at construction, along with the whole row view, the record and its position.
 */
package com.qr.scanner.app.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.scanner.app.databinding.ItemRecordLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import lib.base.tools.android.common.util.DateFormatter;
import shared.framework.ui.kit.util.helper.ViewClicks;
import app.qrcode.data.QrCodeData;
import app.qrcode.adapter.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter for QR code records.
 */
public final class RecordAdapater extends RecyclerView.Adapter<RecordAdapater.VH> {


    /**
     * Holds the list that was passed in, not a copy, so changes to it show only after the adapter
     * is told about them.
     */
    public final List<QrCodeData> data;


    public final OnItemClickListener<QrCodeData> itemClickListener;

    /**
     * Creates the adapter over the given records.
     *
     * @param data the data
     * @param itemClickListener the item click listener
     */
    public RecordAdapater(List<? extends QrCodeData> data, OnItemClickListener<QrCodeData> itemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        // This is an unchecked cast from List<? extends QrCodeData>; the adapter only reads from
        // the list.
        this.data = (List<QrCodeData>)data;
        this.itemClickListener = itemClickListener;
    }


    /**
     * Passes holder.itemView, not the clicked image view, to the listener; the view argument is
     * not used.
     */
    public static final void dispatchItemClick(RecordAdapater adapter, VH holder, QrCodeData qrCodeData, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(qrCodeData, "qrCodeData");
        OnItemClickListener<QrCodeData> itemClickListener = adapter.getItemClickListener();
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        itemClickListener.onItemClick(itemView, qrCodeData, position);
    }

    /**
     * Provides the itemClickListener.
     */
    public final OnItemClickListener<QrCodeData> getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // position indexes data directly, so it must be below getItemCount.
        QrCodeData qrCodeData = this.data.get(position);
        holder.getBinding().qrContent.setText(qrCodeData.content);
        TextView textView = holder.getBinding().createTime;
        Long timestamp = qrCodeData.getTimestamp();
        // Throws if the record has no timestamp, after the content text is set but before the time
        // text is.
        Intrinsics.checkNotNullExpressionValue(timestamp, "qrCodeData.getTimestamp()");
        textView.setText(DateFormatter.format(timestamp));

        // Only the image gets the click handler; the lambda captures this row's record and
        // position, and each rebind replaces it.
        ViewClicks.setOnClick(view -> dispatchItemClick(RecordAdapater.this, holder, qrCodeData, position, view), holder.getBinding().qrImage);
    }

    /**
     * {@inheritDoc}.
     */
    @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing parent with attach false sizes the row from parent's layout params without
        // adding it; RecyclerView adds it later.
        ItemRecordLayoutBinding itemRecordLayoutBinding = ItemRecordLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemRecordLayoutBinding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new VH(itemRecordLayoutBinding);
    }

    /**
     * {@inheritDoc}.
     */
    @Override public int getItemCount() {
        return this.data.size();
    }

    /**
     * Wraps one row binding. Equality and hashCode follow the binding, so two holders are equal
     * only when they hold the same binding object.
     */
    public static final class VH extends RecyclerView.ViewHolder {


        public final ItemRecordLayoutBinding binding;


        public VH(ItemRecordLayoutBinding item) {
            // The row's root becomes itemView, so itemView and binding.getRoot() are the same
            // view.
            super(item.getRoot());
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding = item;
        }

        /**
         * Provides the binding.
         */
        public final ItemRecordLayoutBinding getBinding() {
            return this.binding;
        }

        /**
         * {@inheritDoc}.
         */
        @Override public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VH)) {
                return false;
            }
            VH other2 = (VH)other;
            if (!Intrinsics.areEqual(this.binding, other2.binding)) {
                return false;
            }
            return true;
        }

        /**
         * Hash code of the held binding.
         */
        @Override public int hashCode() {
            return this.binding.hashCode();
        }

        /**
         * Text form with the held binding.
         */
        @Override public String toString() {
            return "VH(item=" + this.binding + ')';
        }
    }
}
