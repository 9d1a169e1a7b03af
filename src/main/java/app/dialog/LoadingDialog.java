/*
 * Shows a loading dialog whose label can be set before or after the view exists. setLoadingText
 * stores the text and applies it at once when the binding is present. onCreateView applies the
 * stored text when the view is created.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.res.ResLayout;
import app.ui.binding3.TitleLayoutBinding;

/**
 * 加载控件
 */
public class LoadingDialog extends BaseDialog {

    public TitleLayoutBinding binding;
    public String text;

    public void setLoadingText(String text) {
        this.text = text;
        // Null or empty text leaves the label unchanged, so the layout's own text stays.
        if (binding != null && !TextUtils.isEmpty(text)) {
            binding.titleView.setText(text);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = inflater.inflate(ResLayout.dialog_loading, container, false);
        binding = TitleLayoutBinding.bind(root);
        if (!TextUtils.isEmpty(text)) {
            binding.titleView.setText(text);
        }
        return binding.rootView;
    }

}
