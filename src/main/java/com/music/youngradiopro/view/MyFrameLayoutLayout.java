/*
 * Fills a header that has a left carousel, a right carousel, a dot indicator for each, and the
 * logo, name and description of the left category. refreshContent reads a saved JSON list of three
 * category names from preferences, or saves a default list when none is valid. It maps each name
 * to a type constant and replaces the nsfw slot with anim data once NSFW_SWITCHED is true. It then
 * passes the left list to BannerAdapter and both right lists to BannerPagerAdapter2, and sizes
 * each indicator from its lists. Page callbacks from the carousels move the indicator dots.
 * Tapping switchText sets the flag and runs refreshContent again with the same four beans.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ItemBean;
import com.music.youngradiopro.data.bean.CategoryBean;
import com.music.youngradiopro.ui.adapter.BannerAdapter;
import com.music.youngradiopro.ui.adapter.BannerPagerAdapter2;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.JsonUtils;
public class MyFrameLayoutLayout extends FrameLayout {





    /**
     * Type keys for the size and adapter switches. In refreshContent, animType appears only when a
     * slot is swapped after the switch flag is set.
     */
    public static final int nsfwType = 1;
    public static final int animType = 2;
    public static final int musicType = 3;
    public static final int mangaType = 4;

    public AutoScrollBannerView2 leftCarousel;
    public Indicator leftIndicator;

    public AutoScrollBannerView2 rightCarousel;
    public Indicator rightIndicator;
    public TextView switchText;

    public ImageView logoImage;
    public TextView nameText;
    public TextView descText;

    public MyFrameLayoutLayout(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view= inflater.inflate(R.layout.heremessagendon,this,true);
        initViews(view);
    }

    public MyFrameLayoutLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.heremessagendon, this, true);
        initViews(view);
    }

    public MyFrameLayoutLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.heremessagendon, this, true);
        initViews(view);
    }




    private void initViews(View view) {
        // 初始化所有视图
        leftCarousel = view.findViewById(R.id.ll_alY1);
        leftIndicator = view.findViewById(R.id.sp_aOk8);
        rightCarousel = view.findViewById(R.id.btn_aly1);
        rightIndicator = view.findViewById(R.id.ll_aOk9);
        switchText = view.findViewById(R.id.rv_aLQ1);
        logoImage = view.findViewById(R.id.rl_aji9);
        nameText = view.findViewById(R.id.rl_abP4);
        descText = view.findViewById(R.id.iv_aFs3);
    }

    /**
     * Gives the number of left dots per type: with 8 items, nsfw gives 4, music gives 2, and anim
     * or manga give 8. An unknown type or a null list gives 0.
     */
    private int getLeftBannerSize(int type,List<ItemBean> list){
       if(list==null){
           return  0;
       }
        switch (type){
            case nsfwType:
                return list.size()/2;
            case animType:
                return list.size();
            case musicType:
                return list.size()/4;
            case mangaType:
                return list.size();
        }
        return 0;
    }

    /**
     * 获取右边数量
     */
    private int getRightSize(int leftBannerType,List<ItemBean> leftBannerList,int rightBannerType,List<ItemBean> rightBannerList){
        if(leftBannerList==null || rightBannerList==null){
            return  0;
        }
        int leftSiz=0;
        int rightSiz=0;
        switch (leftBannerType){
            case nsfwType:
                leftSiz=leftBannerList.size();
                break;
            case animType:
                leftSiz=leftBannerList.size()/2;
                break;
            case musicType:
                leftSiz=leftBannerList.size()/2;
                break;
            case mangaType:
                leftSiz=leftBannerList.size()/2;
                break;
        }
        switch (rightBannerType){
            case nsfwType:
                rightSiz=rightBannerList.size();
                break;
            case animType:
                rightSiz=rightBannerList.size()/2;
                break;
            case musicType:
                rightSiz=rightBannerList.size()/2;
                break;
            case mangaType:
                rightSiz=rightBannerList.size()/2;
                break;
        }

        return  Math.min(leftSiz,rightSiz);
    }

    /**
     * Supplies the fallback names written when no valid order is saved; any other type value gives
     * "".
     */
    public static String getTypeName(int type){
        switch (type){
            case nsfwType:
                return AppStrings.getText("","");
            case animType:
                return AppStrings.getText("","");
            case musicType:
                return AppStrings.getText("","");
            case mangaType:
                return AppStrings.getText("","");
        }
        return "";
    }

    /**
     * Returns def only for a null bean; a bean whose type is null still returns null.
     */
    private String getItemType(CategoryBean data ,String def){
        if(data==null)return def;

        return  data.type;

    }



    /**
     * Measures each child with the parent's specs as they are, so padding, child margins and the
     * space other children use are not subtracted.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }



    /**
     * Reports a click through EventReporter with source 6, the given index and type 1.
     */
    public void reportTabClick(int index){
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("source", String.valueOf(6));
        eventMap.put("type", String.valueOf(1));
        eventMap.put(AppStrings.getText("","") , String.valueOf(index));
        EventReporter.reportClick(String.valueOf(6), String.valueOf(index), String.valueOf(1));
    }

    public void refreshContent(CategoryBean animData, CategoryBean nsfwData, CategoryBean musicData, CategoryBean mangaData) {

        // Read again on every refresh, so once the switch tap stores true, every nsfw slot shows
        // anim data from then on.
        boolean isNsfw= PrefsUtils.getBoolean(null, PrefKeys.NSFW_SWITCHED,false);

        String defdata= PrefsUtils.getStringNoContext(PrefKeys.BANNER_TYPES,"[]");
        ArrayList<String> defdataList=null;
        // Malformed JSON is swallowed and leaves defdataList null, which sends the code to the
        // default branch below.
        try{
            Gson gson = new com.google.gson.Gson();
            defdataList = gson.fromJson(defdata, new TypeToken<List<String>>(){}.getType());
        }catch (Exception e){
        }

        // More than three saved entries counts as invalid. Clearing the list makes it empty, so
        // the default branch rebuilds the order and overwrites the saved value.
        if(defdataList!=null && defdataList.size()>3){
            defdataList.clear();
        }

        int leftType=0,rightType0=0,rightType1=0;
        // A name that matches none of the checks falls back by slot: nsfw on the left, music in
        // the first right slot, and manga in the second right slot.
        if(defdataList!=null && defdataList.size()>2){
            String left=defdataList.get(0);
            String right0=defdataList.get(1);
            String right1=defdataList.get(2);
            if(TextUtils.equals(left, AppStrings.getText("",""))){
                leftType = nsfwType;
            } else if(TextUtils.equals(left,  AppStrings.getText("","") )){
                leftType = musicType;
            }else if(TextUtils.equals(left,  AppStrings.getText("","") )){
                leftType = mangaType;
            }else{
                leftType = nsfwType;
            }


            if(TextUtils.equals(right0, AppStrings.getText("",""))){
                rightType0 = nsfwType;
            } else if(TextUtils.equals(right0,  AppStrings.getText("","") )){
                rightType0 = musicType;
            }else if(TextUtils.equals(right0,  AppStrings.getText("","") )){
                rightType0 = mangaType;
            }else{
                rightType0 = musicType;
            }


            if(TextUtils.equals(right1, AppStrings.getText("",""))){
                rightType1 = nsfwType;
            }else if(TextUtils.equals(right1,  AppStrings.getText("","") )){
                rightType1 = musicType;
            }else{
                rightType1 = mangaType;
            }

        }else{
            // The first entry uses animData's type, falling back to the nsfw name, and the saved
            // order always maps back to nsfw, music and manga here.
            defdataList=new ArrayList<>();
            defdataList.add(getItemType(animData,getTypeName(nsfwType)));
            defdataList.add(getItemType(musicData,getTypeName(musicType)));
            defdataList.add(getItemType(mangaData,getTypeName(mangaType)));
            PrefsUtils.saveString(PrefKeys.BANNER_TYPES, JsonUtils.toJson(defdataList));

            leftType= nsfwType;
            rightType0= musicType;
            rightType1=mangaType;
        }


        // Hidden unless the left slot resolves to nsfw while the switch flag is still false.
        switchText.setVisibility(View.GONE);

        List<ItemBean> left=null;
        CategoryBean bean0=null;
        //获取左边数据
        if(leftType==nsfwType){
            // After the switch, the slot becomes animType and shows animData, so the switch prompt
            // is not offered again.
            if(isNsfw){
                leftType = animType;
                if(animData!=null && animData.list!=null){
                    left=   animData.list;
                }
                bean0=animData;

                switchText.setVisibility(View.GONE);
            }else{
                if(nsfwData!=null && nsfwData.list!=null){
                    left=   nsfwData.list;
                }
                bean0=nsfwData;

                switchText.setVisibility(View.VISIBLE);
            }
        }else  if(leftType == musicType){
            if(musicData!=null && musicData.list!=null){
                left=  musicData.list;
            }
            bean0=musicData;
        }else  if(leftType == mangaType){
            if(mangaData!=null && mangaData.list!=null){
                left=  mangaData.list;
            }
            bean0=mangaData;
        }


        List<ItemBean> right0=null;
        CategoryBean bean1=null;
        //获取Middle 数据
        if(rightType0 ==nsfwType){
            // The right slots follow the same swap as the left one but never change switchText.
            if(isNsfw){
                rightType0 = animType;
                if(animData!=null && animData.list!=null){
                    right0 =   animData.list;
                }
                bean1=animData;

            }else{
                if(nsfwData!=null && nsfwData.list!=null){
                    right0 =   nsfwData.list;
                }
                bean1=nsfwData;


            }
        }else  if(rightType0 == musicType){
            if(musicData!=null && musicData.list!=null){
                right0=  musicData.list;
            }
            bean1=musicData;
        }else  if(rightType0 == mangaType){
            if(mangaData!=null && mangaData.list!=null){
                right0=  mangaData.list;
            }
            bean1=mangaData;
        }

        List<ItemBean> right1=null;
        CategoryBean  bean2=null;
        //获取Right 数据
        if(rightType1 ==nsfwType){
            if(isNsfw){
                rightType1 = animType;
                if(animData!=null && animData.list!=null){
                    right1 =   animData.list;
                }
                bean2=animData;

            }else{
                if(nsfwData!=null && nsfwData.list!=null){
                    right1 =   nsfwData.list;
                }
                bean2=nsfwData;

            }
        }else  if(rightType1 == musicType){
            if(musicData!=null && musicData.list!=null){
                right1=  musicData.list;
            }
            bean2=musicData;
        }else  if(rightType1 == mangaType){
            if(mangaData!=null && mangaData.list!=null){
                right1=  mangaData.list;
            }
            bean2=mangaData;
        }



        switchText.setText(AppStrings.getInstance().getString(194));
        // Final copies let the listeners below capture these values, and the switch handler reruns
        // refreshContent with the same four beans.
        final int leftBannerType=leftType;
        final int rightBannerType0=rightType0;
        final int rightBannerType1=rightType1;
        final CategoryBean animData1=animData;
        final CategoryBean nsfwData1=nsfwData;
        final   CategoryBean musicData1=musicData;
        final CategoryBean mangaData1=mangaData;

        BannerAdapter adapter=new BannerAdapter(getContext(),leftBannerType ,left,bean0);
        leftCarousel.setBackgroundResource(R.drawable.samenumerousmong);
        leftCarousel.setAdapter(adapter);

        int leftBannerSize=getLeftBannerSize(leftBannerType,left);
        leftIndicator.setDots(leftBannerSize, R.drawable.facesupportslct, R.drawable.thenclassifyschm);

        // When bean0 is null, the name, description and logo keep whatever an earlier refresh set.
        // Null or empty fields are shown as "".
        if(bean0!=null){


            String name=bean0.name;
            String desc=bean0.desc;
            String logo=bean0.logo;

            name=TextUtils.isEmpty(name)?"":name;
            desc=TextUtils.isEmpty(desc)?"":desc;
            logo=!TextUtils.isEmpty(logo)?logo:"";
            nameText.setText(name);
            descText.setText(desc);
            // An empty logo URL still goes to the loader together with the placeholder drawable.
            ImageLoader.loadImageWithPlaceholder(getContext(),logoImage,logo,R.drawable.slowautomaticrng);
        }

        BannerPagerAdapter2 adapter2=new BannerPagerAdapter2(getContext(), rightBannerType0,rightBannerType1, right0, right1,bean1,bean2);
        rightCarousel.setAdapter(adapter2);
        // Uses the resolved types after any anim swap, so the dot count matches the lists actually
        // shown.
        int rightSize=getRightSize(rightBannerType0,right0,rightBannerType1,right1);
        rightIndicator.setDots(rightSize, R.drawable.facesupportslct, R.drawable.thenclassifyschm);
       
        //设置事件
        leftCarousel.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {
            @Override
            public void onPageSelected(int position) {
                // position indexes the dots built from getLeftBannerSize, so it must stay below
                // that count or selectDot throws.
                leftIndicator.selectDot(position);
            }
        });

        rightCarousel.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {
            @Override
            public void onPageSelected(int position) {
                rightIndicator.selectDot(position);
            }
        });

       // Listeners are replaced on each refresh, so only the most recent beans are reused.
       // Reporting uses tab index 14.
       switchText.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               int tag=14;
               reportTabClick(tag);

               // The flag is stored before the rebuild so the rerun sees it and swaps the nsfw
               // slots for anim data.
               PrefsUtils.putBoolean(null,PrefKeys.NSFW_SWITCHED, true);
               refreshContent(animData1,nsfwData1,musicData1,mangaData1);
           }
       });





    }


}
