// Stand-in for XPopup (popup library): builds the custom, input and list popups the app shows.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This setting and the next two are ignored in this stub, unlike XPopup, which applies
         * them to the popup it builds, for example opening the keyboard for input or using the
         * dark theme.
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        public Builder isDarkTheme(boolean dark) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        /**
         * A title, a text field and an OK button that hands the text to the listener.
         */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                           CharSequence hint, OnInputConfirmListener listener) {
            return new ListPopup(context, title) {
                @Override
                protected void initPopupContent() {
                    super.initPopupContent();
                    if (content != null && content.length() > 0) {
                        addText(content);
                    }
                    EditText editText = new EditText(context);
                    editText.setText(inputContent);
                    editText.setHint(hint);
                    list.addView(editText);
                    // Unlike XPopup's input popup, which shows both a cancel and a confirm button,
                    // this stub adds only an OK row.
                    addText(context.getString(android.R.string.ok)).setOnClickListener(v -> {
                        dismiss();
                        listener.onConfirm(editText.getText().toString());
                    });
                }
            };
        }

        /**
         * A title and one row per item; a tap hands its position and text to the listener.
         */
        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return new ListPopup(context, title) {
                @Override
                protected void initPopupContent() {
                    super.initPopupContent();
                    for (int i = 0; i < data.length; i++) {
                        int position = i;
                        addText(data[i]).setOnClickListener(v -> {
                            dismiss();
                            listener.onSelect(position, data[position]);
                        });
                    }
                }
            };
        }
    }

    private static class ListPopup extends BottomPopupView {
        final LinearLayout list;
        private final CharSequence title;

        ListPopup(Context context, CharSequence title) {
            super(context);
            this.title = title;
            list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(0xFFFFFFFF);
            addView(list);
        }

        @Override
        protected void initPopupContent() {
            addText(title);
        }

        @Override
        protected int getMaxWidth() {
            return getResources().getDisplayMetrics().widthPixels;
        }

        View addText(CharSequence text) {
            TextView textView = new TextView(getContext());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setText(text);
            list.addView(textView);
            return textView;
        }
    }
}
