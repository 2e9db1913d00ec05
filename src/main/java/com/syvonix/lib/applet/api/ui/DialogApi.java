/*
 * Serves showModal, which shows a confirm dialog, and showActionSheet, which shows a bottom-sheet
 * menu. The list of open dialogs is created on the first invoke. Each dialog is added after it is
 * shown and removed by its own dismiss listener. onDestroy dismisses whatever is still open.
 * Results go back through the callback from button or item listeners; an action sheet closed
 * without a pick fails as a cancel.
 */
package com.syvonix.lib.applet.api.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet;
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener;
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.ColorUtil;
import com.syvonix.lib.applet.utils.ThemeModeUtil;
import com.syvonix.lib.applet.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogApi extends BaseApi {
    public final Host host;
    /**
     * Null before the first invoke and again after onDestroy; the dismiss listeners check for null
     * because a dismissal can be reported after onDestroy has cleared the list.
     */
    public List<Dialog> dialogs;

    public DialogApi(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"showModal", "showActionSheet"};
    }

    @Override
    public void invoke(final String api, final JSONObject param, final ICallback callback) {
        FLog.d("DialogModule", "invoke(" + api + ") param=" + param);
        // Both show methods add to this list, so it must exist before either one runs.
        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }
        // Any other api name gets no callback.
        if ("showModal".equals(api)) {
            showModal(param, callback);
        } else if ("showActionSheet".equals(api)) {
            showActionSheet(param, callback);
        }
    }

    private void showActionSheet(final JSONObject param, final ICallback callback) {
        final Context context = getContext();
        final ArrayList<BottomSheetMenuItem> menuItemList = new ArrayList<>();
        // optString gives "" for a missing key, so a missing itemColor leaves the items uncolored.
        String alertText = param.optString("alertText");
        JSONArray itemList = param.optJSONArray("itemList");
        String itemColor = param.optString("itemColor");
        if (itemList != null) {
            final int len = itemList.length();
            // Empty entries are skipped, but each kept item uses its index in itemList as its id.
            // For example ["A","","B"] gives ids 0 and 2, so tapIndex always points into the
            // applet's own array.
            for (int i = 0; i < len; i++) {
                String item = itemList.optString(i);
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                final SpannableString itemSpan = new SpannableString(item);
                if (!itemColor.isEmpty()) {
                    // parseRGBA falls back to black when it cannot read the colour string.
                    itemSpan.setSpan(new ForegroundColorSpan(ColorUtil.parseRGBA(itemColor, Color.BLACK)), 0, item.length(), 0);
                }
                BottomSheetMenuItem menuItem = new BottomSheetMenuItem(
                        context,
                        i,
                        itemSpan,
                        null);
                menuItemList.add(menuItem);
            }
            // 加入一个“取消”按钮
            menuItemList.add(
                    new BottomSheetMenuItem(
                            context,
                            len,
                            context.getString(R.string.fin_applet_cancel),
                            null));
        }

        // Without an itemList the menu is empty, so no sheet is shown and the callback is never
        // called. An empty array still shows the cancel entry alone.
        if (!menuItemList.isEmpty()) {
            final int theme = ThemeModeUtil.getBottomSheetStyle(host.getFinAppConfig().getUiConfig(), context);
            BottomSheet.Builder builder =
                    new BottomSheet.Builder(context, theme)
                            .setMenuItems(menuItemList)
                            .setListener(new BottomSheetListener() {

                                // Set for each sheet, so onSheetDismissed can tell a real pick
                                // from a close or a cancel.
                                private boolean selected = false;

                                @Override
                                public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object) {

                                }

                                @Override
                                public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object object) {
                                    // Cancel is the last entry. Its id is the length of itemList,
                                    // past every real position. Tapping it sends nothing
                                    // here and leaves the result to the dismissal.
                                    JSONObject result = new JSONObject();
                                    // The last item is the cancel button
                                    if (menuItem.getItemId() != itemList.length()) {
                                        try {
                                            result.put("tapIndex", menuItem.getItemId());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Set before onSuccess so that the dismissal that follows
                                        // does not also report a cancel.
                                        selected = true;
                                        callback.onSuccess(result);
                                    }
                                }

                                @Override
                                public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent) {
                                    // Any close without a real pick, including a tap on the cancel
                                    // entry, reports a cancel failure.
                                    if (!selected) {
                                        CallbackHandlerKt.cancelAsFail(callback);
                                    }
                                }
                            });

            if (!TextUtils.isEmpty(alertText)) {
                builder.setTitle(alertText);
            }

            final BottomSheet bottomSheet = builder.create();
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialogs != null) {
                        dialogs.remove(bottomSheet);
                    }
                }
            });
            bottomSheet.show();
            // Added only after show, and taken off the list again by the dismiss listener set
            // above.
            dialogs.add(bottomSheet);
        }
    }

    /**
     * The modal's buttons report results only through the callback. Whether a button tap also
     * closes the dialog depends on ConfirmDialog.
     */
    private void showModal(final JSONObject param, final ICallback callback) {
        final String title;
        final String content;
        final String placeholderText;
        final boolean editable;
        final boolean showCancel;
        final String cancelText;
        final String cancelColor;
        final String confirmText;
        final String confirmColor;
        title = param.optString("title");
        content = param.optString("content");
        placeholderText = param.optString("placeholderText");
        editable = param.optBoolean("editable");
        // showCancel defaults to true and editable to false when the key is missing.
        showCancel = param.optBoolean("showCancel", true);
        // The localized default is used only when the key is missing; an explicit "" stays empty.
        cancelText = param.optString("cancelText", getContext().getString(R.string.fin_applet_cancel));
        cancelColor = param.optString("cancelColor", "");
        confirmText = param.optString("confirmText", getContext().getString(R.string.fin_applet_confirm));
        confirmColor = param.optString("confirmColor", "");
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        // Back presses and outside taps do not close it, so the result always comes from one of
        // the buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitleText(title);
        confirmDialog.setContent(content, editable, placeholderText);

        if (showCancel) {
            if (!TextUtils.isEmpty(cancelColor)) {
                confirmDialog.setCancelColor(cancelColor);
            }
            confirmDialog.setCancelButton(cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel always reports confirm false and cancel true, and sends no text.
                    JSONObject result = new JSONObject();
                    try {
                        result.put("confirm", false);
                        result.put("cancel", true);
                    } catch (JSONException ignored) {
                    }
                    callback.onSuccess(result);
                }
            });
        } else {
            confirmDialog.hideCancelButton();
        }

        if (!TextUtils.isEmpty(confirmColor)) {
            confirmDialog.setConfirmColor(confirmColor);
        }
        confirmDialog.setConfirmButton(confirmText, new ConfirmDialog.ConfirmDialogAction() {
            @Override
            public void onConfirm(String inputContent, boolean hasInputContent) {
                // The typed text is added as "content" only when ConfirmDialog reports that there
                // is input.
                JSONObject result = new JSONObject();
                try {
                    result.put("confirm", true);
                    if (hasInputContent) {
                        result.put("content", inputContent);
                    }
                    result.put("cancel", false);
                } catch (JSONException ignored) {
                }
                callback.onSuccess(result);
            }
        });

        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogs != null) {
                    dialogs.remove(confirmDialog);
                }
            }
        });


        confirmDialog.show();
        // Tracked after show so that onDestroy can dismiss it if the applet closes while it is
        // still open.
        dialogs.add(confirmDialog);
    }

    /**
     * After this runs, the next invoke creates a new list, so the api can still be used.
     */
    @Override
    public void onDestroy() {
        if (dialogs != null) {
            for (Dialog dialog : dialogs) {
                dialog.dismiss();
            }
            dialogs.clear();
            dialogs = null;
        }
    }
}
