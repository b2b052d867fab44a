/*
 * Builds a card with a title, body text, a button label, a background image and up to two top
 * images, all filled from a HomeConfigBean.DataBean5 by bindData. initLayout runs in every
 * constructor and sets the public view fields, so bindData can use them right after construction.
 * Tapping the button opens a GreyGraphicDialog with the bean's cldata and reports an info click.
 * When the card is in home mode, the tap also stores a preference flag, and the report uses a
 * different tag. Home mode is set only by the Fragment constructor or by setHome; the XML
 * constructors leave it false.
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
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.PrefKeys;

public class FrameLayoutHGListLayout  extends FrameLayout {
    public TextView titleText;
    public TextView contentText;
    public TextView buttonText;
    public ImageView topLeftImage;
    public ImageView topRightImage;
    public LinearLayout actionButton;
    public IconImageView backgroundImage;
    /**
     * Read when the button is tapped, not when data is bound, so calling setHome after bindData
     * still changes the preference write and the reported tag.
     */
    private boolean home = false;
    private Fragment fragment;
    /**
     * Constructor for cards created in code; it is the only constructor that starts in home mode.
     */
    public FrameLayoutHGListLayout(@NonNull Context context, Fragment fragment) {
        super(context);
        this.fragment=fragment;
        home = true;
        initLayout(context);
    }

    public FrameLayoutHGListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public FrameLayoutHGListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public FrameLayoutHGListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    /**
     * Static so the anonymous click listener can read the flag of the enclosing card at click
     * time.
     */
    static boolean isHome(FrameLayoutHGListLayout layout) {
        return layout.home;
    }

    private  void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);


        // Inflating with this as the root attaches the layout's children to this frame, so the
        // lookups below search this card's own tree.
        View view=inflater.inflate(R.layout.tapephoenixstrong,this);
        titleText = view.findViewById(R.id.iv_anC8);
        contentText = view.findViewById(R.id.sa_agQ5);
        buttonText = view.findViewById(R.id.iv_adS5);
        topLeftImage = view.findViewById(R.id.rv_acj8);
        topRightImage = view.findViewById(R.id.sp_aqu3);
        actionButton = view.findViewById(R.id.btn_aHY2);
        backgroundImage=view.findViewById(R.id.rv_adx7);
    }
    public   void bindData(HomeConfigBean.DataBean5 data){
        // A null bean leaves every view and the click listener as they were.
        if(data!=null){

            // Each bindData call replaces the listener, and the new one captures the new bean, so
            // a tap always opens the dialog with the most recently bound cldata.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isHome(FrameLayoutHGListLayout.this)){
                        PrefsUtils.putBoolean(getContext(),PrefKeys.HOME_INFO_CLICKED,true);
                    }
                    GreyGraphicDialog dialog=new GreyGraphicDialog(getContext(), data.getCldata(), isHome(FrameLayoutHGListLayout.this));
                    dialog.show();


                    reportHomeState(isHome(FrameLayoutHGListLayout.this));

                }
            });




            String title=data.getTitle();
            String text=data.getText();

            String btn=data.getBtn();

            titleText.setText(title);
            contentText.setText(text);
            buttonText.setText(btn);
            backgroundImage.setMyImageDrawable(712);

            // Both images are hidden first so a card rebound with fewer URLs does not keep a stale
            // image; INVISIBLE keeps their space in the layout.
            topLeftImage.setVisibility(View.INVISIBLE);
            topRightImage.setVisibility(View.INVISIBLE);


            // Only the first two URLs are used: topm ["a","b","c"] shows a left and b right, ["a"]
            // shows only the left image, and null or empty shows neither.
            if(data.getTopm()!=null && !data.getTopm().isEmpty()){

                topLeftImage.setVisibility(View.VISIBLE);
                String topLeft=data.getTopm().get(0);

                ImageLoader.loadImage(getContext(), topLeftImage,topLeft);

                if(data.getTopm().size()>1){
                    topRightImage.setVisibility(View.VISIBLE);
                    String topRight=data.getTopm().get(1);
                    ImageLoader.loadImage(getContext(), topRightImage, topRight );
                }
            }


        }
    }

    /**
     * Sends tag "1" for a home card and "2" otherwise.
     */
    public void reportHomeState(boolean isHome){
        String hometag="";
        if(isHome){
            hometag="1";
        }else{
         hometag="2";
        }

        EventReporter.reportInfoClick(hometag);
    }

    public void setHome(){
        home=true;
    }
}
