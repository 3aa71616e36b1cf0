/*
 * Shows a title and a message in the shared activity-dialog layout with its image hidden; the
 * single button reads 知道了 and only dismisses the dialog.
 */
package com.calvomex.aitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.DialogActivityBinding;

/**
 * A titled message with one button that closes it.
 */
public class TipDialog extends Dialog {

    private final String title;
    private final String message;

    /**
     * The public form uses the default title 温馨提示, and subclasses pass their own title through the
     * protected constructor.
     */
    public TipDialog(Context context, String message) {
        this(context, "温馨提示", message);
    }

    protected TipDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, since window features can't be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity, null);
        setContentView(view);
        DialogActivityBinding binding = DataBindingUtil.bind(view);
        // The layout has an image slot that this plain tip leaves unused.
        binding.image.setVisibility(View.GONE);
        binding.title.setText(title);
        binding.desc.setText(message);
        binding.confirm.setText("知道了");
        binding.confirm.setOnClickListener(v -> dismiss());
    }
}
