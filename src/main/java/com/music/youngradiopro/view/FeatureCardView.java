/*
 * Shows a card with a title, description, button label and up to two images taken from a
 * HomeConfigBean.DataBean5. bindData fills the views and wires the action area, whose click opens
 * a GreyGraphicDialog and reports an event. Both depend on isHome, which the Fragment constructor
 * and setHome set to true and the attribute-based constructors set to false. Every constructor
 * inflates the same layout through initLayout before any binding.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HomeConfigBean;
import com.music.youngradiopro.ui.dialogs.GreyGraphicDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;

public class FeatureCardView extends FrameLayout {
    public TextView titleView;
    public TextView descView;
    public TextView buttonText;
    public ImageView firstImage;
    public ImageView secondImage;
    public IconImageView placeholderImage;
    public LinearLayout actionLayout;
    private Fragment hostFragment;
    /**
     * Chooses the dialog mode, whether the click is saved to preferences, and the value sent by
     * reportSource.
     */
    private boolean isHome;

    public FeatureCardView(@NonNull Context context,Fragment hostFragment) {
        super(context);
        this.hostFragment = hostFragment;
        isHome = true;
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Passing this as root attaches the inflated views directly under this FrameLayout, so the
        // lookups below search that tree.
        View  view = LayoutInflater.from(context).inflate(R.layout.tapephoenixstrong,this);
        titleView = view.findViewById(R.id.iv_anC8);
        descView = view.findViewById(R.id.sa_agQ5);
        buttonText = view.findViewById(R.id.iv_adS5);
        firstImage = view.findViewById(R.id.rv_acj8);
        secondImage = view.findViewById(R.id.sp_aqu3);
        actionLayout = view.findViewById(R.id.btn_aHY2);
        placeholderImage = view.findViewById(R.id.rv_adx7);
    }

    public void bindData(HomeConfigBean.DataBean5 bean){
        // A null bean leaves the views and the click listener as they were.
        if(bean== null){
            return;
        }
        actionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference flag is written only for the home card, before the dialog is
                // shown.
                if(isHome){
                    PrefsUtils.putBoolean(getContext(),AppConstants.KEY_HOME_CARD_CLICKED,true);
                }
                // isHome is read when the click happens, so a setHome call after binding still
                // changes the dialog and the reported value.
                new GreyGraphicDialog(getContext(),bean.getCldata(),isHome).show();
                reportSource(isHome);
            }
        });
        //标题
        String title = bean.getTitle();
        //描述文字
        String desc = bean.getText();
        //按钮文字
        String button = bean.getBtn();
        //设置文字
        titleView.setText(title);
        descView.setText(desc);
        buttonText.setText(button);
        placeholderImage.setMyImageDrawable(712);
        // Both images are hidden first so a rebind with fewer URLs does not leave an earlier image
        // showing; INVISIBLE keeps their space in the layout.
        firstImage.setVisibility(INVISIBLE);
        secondImage.setVisibility(INVISIBLE);

        // Zero URLs keep both images hidden, one URL shows only the first, and two or more show
        // both, ignoring any after the second.
        if(bean.getTopm() !=null && !bean.getTopm().isEmpty()){
            //设置图片
            firstImage.setVisibility(VISIBLE);
            //加载一张图片
            String url1 = bean.getTopm().get(0);
            ImageLoader.loadUrlWithPlaceholderAsBitmap(getContext(),firstImage,url1);
            if(bean.getTopm().size() > 1){
                //加载两张图片
                secondImage.setVisibility(VISIBLE);
                String url2 = bean.getTopm().get(1);
                ImageLoader.loadUrlWithPlaceholderAsBitmap(getContext(),secondImage,url2);
            }
        }

    }

    public void reportSource(boolean isHome){
        // Home cards send "1", all other cards send "2".
        EventReporter.sendSingleW(isHome ? "1" : "2");
    }

    public void setHome(){
        isHome = true;
    }

    public FeatureCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isHome = false;
        initLayout(context);
    }

    public FeatureCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isHome = false;
        initLayout(context);
    }

    public FeatureCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        isHome = false;
        initLayout(context);
    }
}
