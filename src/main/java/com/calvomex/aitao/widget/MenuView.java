/*
 * Grid of menu items laid out four per row, as square cells a quarter of the screen wide.
 * initMenus builds the fixed item set and adds a red-packet item only when the app config has an
 * activity. addMenu inflates each item, sizes its icon or tip text and wires its click. Clicks go
 * to the bean's executeClick with the activity from setClickHandler, except for the login item,
 * which calls the stored listener. A single code item is tracked so its tip can be updated in
 * place or removed with removeCodeMenu.
 */
package com.calvomex.aitao.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.AbsMenu;
import com.calvomex.aitao.bean.CarMenu;
import com.calvomex.aitao.bean.CodeMenu;
import com.calvomex.aitao.bean.ContactMenu;
import com.calvomex.aitao.bean.FavMenu;
import com.calvomex.aitao.bean.FooterMenu;
import com.calvomex.aitao.bean.InviteMenu;
import com.calvomex.aitao.bean.LoginMenu;
import com.calvomex.aitao.bean.MarkMenu;
import com.calvomex.aitao.bean.OrderDescMenu;
import com.calvomex.aitao.bean.RedPacketMenu;
import com.calvomex.aitao.bean.ShareMenu;
import com.calvomex.aitao.bean.UpgradeMenu;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends ViewGroup {
    private Activity activity;
    private List<AbsMenu> menus;
    private OnClickListener clickListener;
    private TextView loginText;
    /**
     * Side length in pixels of every cell: for a 1080 px wide screen it is 270.
     */
    private int itemSize;
    private View codeView;
    private TextView codeText;
    private boolean codeAdded;

    public MenuView(Context context) {
        super(context);
        menus = new ArrayList<>();
        itemSize = 0;
        codeAdded = false;
        initMenus();
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        menus = new ArrayList<>();
        itemSize = 0;
        codeAdded = false;

        initMenus();
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        menus = new ArrayList<>();
        itemSize = 0;
        codeAdded = false;

        initMenus();
    }

    private void initMenus() {
        // Set before any addMenu call, since onMeasure uses it for every child.
        itemSize = AppUtils.getScreenSize(App.getInstance()).x / 4;

        addMenu(new FavMenu());
        addMenu(new FooterMenu());
        addMenu(new CarMenu());
        addMenu(new MarkMenu());
        addMenu(new ShareMenu());
        addMenu(new LoginMenu());
        addMenu(new UpgradeMenu());
        addMenu(new InviteMenu());
        addMenu(new ContactMenu());
        addMenu(new OrderDescMenu());

        if (App.getInstance().config != null && App.getInstance().config.activity != null) {
            addMenu(new RedPacketMenu());
        }
    }

    public void setClickHandler(Activity activity, OnClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
    }

    /**
     * Each call appends to both the bean list and the child views, so a bean's place in the grid
     * follows the order of calls. The requestLayout at the end re-runs measure and layout for the
     * new cell.
     */
    public void addMenu(final AbsMenu bean) {
        menus.add(bean);
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, null);
        TextView textview = itemView.findViewById(R.id.text);
        textview.setText(bean.text);
        ImageView imageView = itemView.findViewById(R.id.cat_icon);
        TextView topText = itemView.findViewById(R.id.top_text);


        //如果这个menu是code，并且已经添加过了，直接提示文字改改就行了
        if (bean instanceof CodeMenu) {
            // A later CodeMenu only changes the existing cell's tip text and adds no view, so at
            // most one code cell exists until removeCodeMenu clears the flag.
            if (codeAdded) {
                this.codeText.setText(bean.tips);
                codeAdded = true;
                return;
            } else {
                codeText = topText;
                codeAdded = true;
                codeView = itemView;
            }
        }

        if (bean.showText) {
            imageView.setVisibility(INVISIBLE);
            topText.setVisibility(VISIBLE);
            topText.setText(bean.tips);
        } else {
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            // Icon size scales the bean's mWidth from a 720 px wide reference: on a 1080 px screen
            // an mWidth of 48 gives 1080 / 720 * 48 = 72 px square.
            para.width = para.height = (int) (AppUtils.getScreenSize(App.getInstance()).x / 720F * bean.mWidth);
            imageView.setLayoutParams(para);
            imageView.setImageResource(bean.iconRes);
            imageView.setVisibility(VISIBLE);
            topText.setVisibility(GONE);
        }

        if (bean instanceof LoginMenu) {
            // Kept so that setLoginText and getLoginText can reach the login label. initMenus
            // always adds a LoginMenu, so it is set once construction finishes.
            loginText = textview;
        }

        addView(itemView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean instanceof LoginMenu) {
                    // The login item passes a null view to the listener from setClickHandler, so
                    // that listener must not rely on its argument, and it has to be set before the
                    // item is clicked.
                    clickListener.onClick(null);
                } else {
                    bean.executeClick(activity);
                }
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every child is forced to an itemSize square regardless of its own layout params.
        int spec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Column is i % 4 and row is i / 4, and the measured width doubles as row height
            // because cells are square. For i = 5 with 270 px cells, the cell starts at left 270,
            // top 270.
            int left = i % 4 * child.getMeasuredWidth();
            int top = i / 4 * child.getMeasuredWidth();
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredWidth();


            // One pixel is trimmed off the right of the first three columns and off the top of
            // every row after the first, which leaves one-pixel gaps between cells. The example
            // cell ends up at 270, 271, 539, 540.
            if (i % 4 < 3) {
                right -= 1;
            }

            if (top > 0) {
                top += 1;
            }

            child.layout(left, top, right, bottom);
        }
    }

    public void setLoginText(String text) {
        loginText.setText(text);
    }

    /**
     * Resetting the flag lets the next CodeMenu passed to addMenu create a fresh cell.
     */
    public void removeCodeMenu() {
        removeView(codeView);
        codeAdded = false;
    }

    public String getLoginText() {
        return loginText.getText().toString();
    }
}
