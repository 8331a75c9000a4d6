/*
 * Displays each ConverterOutput as a row with its number and unit, reading straight from the list
 * it was given, which the fragment refills before calling notifyDataSetChanged. Tapping either
 * text copies that row to the clipboard and shows a toast, using the fragment for its context.
 */
package com.alrivo.ui.converter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;

import java.util.List;

public class UnitConverterRecyclerAdapter extends RecyclerView.Adapter<UnitConverterRecyclerAdapter.ViewHolder> {

    private final List<ConverterOutput> mResults;
    private final UnitConversionFragment mListener;

    public UnitConverterRecyclerAdapter(List<ConverterOutput> items, UnitConversionFragment listener) {
        // Kept by reference, so the item count and bindings reflect the fragment's current outputs
        // list.
        mResults = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unit_output, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(mResults.get(position));
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView mText;
        final TextView mUnitText;
        /**
         * Set in bind and read by the click listeners, so a recycled holder copies whichever row
         * it shows at the moment of the tap.
         */
        ConverterOutput value;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mText = view.findViewById(R.id.text);
            mUnitText = view.findViewById(R.id.unit_text);

            mText.setOnClickListener((v) -> {
                // The fragment's context is null once it is detached, and the tap is then ignored.
                final Context context = mListener.getContext();

                if (context == null)
                    return;

                final ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

                if (clipboard == null)
                    return;

                // Only the number is copied, with the unit used as the clip label.
                ClipData clip = ClipData.newPlainText(value.unit, value.formattedNumber);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, context.getString(R.string.toast_copied, value.formattedNumber), Toast.LENGTH_SHORT).show();
            });

            mUnitText.setOnClickListener((v) -> {
                final Context context = mListener.getContext();

                if (context == null)
                    return;

                final ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

                if (clipboard == null)
                    return;

                // Copies the number and unit together, so "100" and "cm" give "100 cm"; the toast
                // still names only the number.
                String copyValue = value.formattedNumber + " " + value.unit;

                ClipData clip = ClipData.newPlainText(value.unit, copyValue);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, context.getString(R.string.toast_copied, value.formattedNumber), Toast.LENGTH_SHORT).show();
            });
        }

        void bind(ConverterOutput value) {
            this.value = value;

            mText.setText(value.formattedNumber);
            mUnitText.setText(value.unit);
        }
    }
}
