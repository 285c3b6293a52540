/*
 * Builds a dialog anchored to the bottom of the screen from view_action_sheet. builder inflates
 * the layout and creates the Dialog. addSheetItem queues a line's text, colour and listener,
 * creatItem turns the queue into TextViews inside sheetItems, and show displays the dialog.
 * builder must run before setCancelable, setCanceledOnTouchOutside, creatItem or show, since
 * dialog and sheetItems stay null until then. creatItem must run after the last addSheetItem for
 * every line to appear. The cancel line only dismisses the dialog.
 */
package travel.iuu.region.regiontravel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.R;

/**
 * A sheet of text lines at the bottom of the screen with a cancel line. A tapped line calls its
 * listener with its number, counted from 1, and closes the sheet.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout sheetItems;
    /**
     * Queued lines. A line added after creatItem does not appear until creatItem runs again.
     */
    private List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        sheetItems = view.findViewById(R.id.sheetItems);
        view.findViewById(R.id.sheetCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // Android requires the no-title feature to be requested before setContentView, and throws
        // otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, so the sheet spans the bottom edge of the screen and
        // grows with its lines.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    /**
     * Builds the lines added so far.
     */
    public void creatItem() {
        // Clearing first means a second creatItem call rebuilds the lines instead of adding
        // duplicates.
        sheetItems.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Numbering starts at 1, so the third line passes 3 to its listener.
            final int which = i + 1;
            final SheetItem item = items.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.text);
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setGravity(Gravity.CENTER);
            // 48 density-independent pixels, truncated to whole pixels: density 1.5 gives 72 and
            // density 2.75 gives 132.
            textView.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so the dialog is still showing while the
                    // listener runs.
                    item.listener.onClick(which);
                    dialog.dismiss();
                }
            });
            sheetItems.addView(textView);
        }
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        Black("#212121");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
