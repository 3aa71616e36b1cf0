/*
 * Binds the dialog_red_tip layout to typed fields: a title text, two divider lines, content text,
 * and cancel and share containers that each hold a text view. bind checks the root's
 * dialog_red_tip layout tag, and the constructor then fills a nine-slot array by resource id and
 * copies the slots into fields. With no variables in the layout, the rebind cycle only moves a
 * dirty flag from set to cleared. Click handling for the cancel and share containers is left to
 * callers.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class DialogRedTipBinding extends ViewDataBinding
{
    /**
     * Null because no other binding layout is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout cancel;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView koulingTitle;
    @NonNull
    public final View line1;
    @NonNull
    public final View line6;
    /**
     * -1 until the constructor calls invalidateAll, 1 while a rebind is pending, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout share;
    @NonNull
    public final TextView textGiveup;
    @NonNull
    public final TextView textShare;
    
    static {
        // Eight ids take slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        DialogRedTipBinding.sViewsWithIds.put(R.id.kouling_title, 1);
        DialogRedTipBinding.sViewsWithIds.put(R.id.line1, 2);
        DialogRedTipBinding.sViewsWithIds.put(R.id.content, 3);
        DialogRedTipBinding.sViewsWithIds.put(R.id.line6, 4);
        DialogRedTipBinding.sViewsWithIds.put(R.id.cancel, 5);
        DialogRedTipBinding.sViewsWithIds.put(R.id.text_giveup, 6);
        DialogRedTipBinding.sViewsWithIds.put(R.id.share, 7);
        DialogRedTipBinding.sViewsWithIds.put(R.id.text_share, 8);
    }
    
    public DialogRedTipBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots: the root plus the eight ids above; the highest index read below is 8, for
        // text_share.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, DialogRedTipBinding.sIncludes, DialogRedTipBinding.sViewsWithIds);
        // cancel and share are RelativeLayouts in slots 5 and 7, and their texts sit in slots 6
        // and 8; a different widget type for any id throws ClassCastException here.
        this.cancel = (RelativeLayout)bindings[5];
        this.content = (TextView)bindings[3];
        this.koulingTitle = (TextView)bindings[1];
        this.line1 = (View)bindings[2];
        this.line6 = (View)bindings[4];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.share = (RelativeLayout)bindings[7];
        this.textGiveup = (TextView)bindings[6];
        this.textShare = (TextView)bindings[8];
        // The line before nulled the root's layout tag, so bind on this view a second time throws.
        this.setRootTag(root);
        // Queues the first rebind only after every field is set.
        this.invalidateAll();
    }
    
    @NonNull
    public static DialogRedTipBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRedTipBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the exact dialog_red_tip tag passes; null or any other value reaches the throw
        // below.
        if ("layout/dialog_red_tip_0".equals(view.getTag())) {
            return new DialogRedTipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static DialogRedTipBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRedTipBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so XML root layout params are ignored; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.dialog_red_tip, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static DialogRedTipBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRedTipBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation and binding, adding the root to viewGroup when
        // attachToRoot is true.
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_red_tip, viewGroup, attachToRoot, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read but not used; nothing is bound, so the pass ends once the flag is
            // reset.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            // Any nonzero flag, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 1 under the lock so a concurrent executeBindings cannot clear it halfway
            // through.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call registered 0 observable fields, so this returns false for every call.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true and drops the value for every variable id; the layout declares no
        // variables.
        return true;
    }
}
