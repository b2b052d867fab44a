/*
 * Drives a vertical home-screen list in which each row is a section holding its own nested
 * RecyclerView, filled by a child adapter from that section's data. The section's int type picks
 * the row class in getItemViewType and onCreateViewHolder, and onBindViewHolder then dispatches by
 * holder class to one bind method per row kind. Each bind method sets the header and puts a click
 * handler on the row container that starts another activity with extras. Some handlers also report
 * an event through EventReporter. Taps on list sections first go through recordSectionChoice,
 * which stores a code in lastTapType that the same click then sends as an extra.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.ChannelListActivity;
import com.music.youngradiopro.ui.activity.MoreRadioActivity;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<HomeSectionBean> items;
  private LayoutInflater inflater;
  /**
   * Code of the last section matched in recordSectionChoice, starting at 0. Every row's click
   * handler shares it and nothing resets it, so a title that matches none of the configured names
   * leaves the earlier value in place.
   */
  private int lastTapType = 0;

  public HomeSectionAdapter4(Context context) {
    this.items = new ArrayList<HomeSectionBean>();
    this.context = context;
  }

  /**
   * The row kind is the section's own type field, so each HomeSectionBean.type must be a value
   * onCreateViewHolder handles. The size check only covers the empty list; otherwise position
   * indexes items directly.
   */
  @Override public int getItemViewType(int position) {
    if (items.size() > 0) {
      return items.get(position).type;
    }
    return super.getItemViewType(position);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Dispatches by holder class rather than by view type, so types 0 and 1, which both build a
   * HorizontalListViewHolder, bind the same way. The holder classes are unrelated to one another,
   * so at most one of these ifs matches.
   */
  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof TitleViewHolder) {
      bindTitle((TitleViewHolder) holder, position);
    }
    if (holder instanceof GenreGridViewHolder) {
      bindGenreGrid((GenreGridViewHolder) holder, position);
    }
    if (holder instanceof GridViewHolder) {
      bindGridSection((GridViewHolder) holder, position);
    }
    if (holder instanceof HorizontalListViewHolder) {
      bindHorizontalList((HorizontalListViewHolder) holder, position);
    }
    if (holder instanceof ListViewHolder) {
      bindListSection((ListViewHolder) holder, position);
    }
  }

  /**
   * Fills a section shown as a three-column grid, using GenreAdapter and genres_data. Tapping the
   * container opens MoreRadioActivity with the section's type, its title and the fixed number 8,
   * then reports event 7 with the title and RadioFragment.countryCode. The same 8 goes to the
   * child adapter as its genre index.
   */
  private void bindGenreGrid(GenreGridViewHolder holder, int position) {
    final HomeSectionBean item = items.get(position);

    holder.moreLabel.setVisibility(View.VISIBLE);
    holder.title.setText(item.title);

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, MoreRadioActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), 8);
        context.startActivity(intent);
        EventReporter.reportIntWithThreeTexts(7, "", item.title, RadioFragment.countryCode);
      }
    });

    // A recycled holder keeps its child adapter, so the data and tags are replaced on every bind,
    // and notifyDataSetChanged redraws the nested list with this section's entries.
    holder.adapter.setData(item.genres_data);
    holder.adapter.setSourceTag(item.title);
    holder.adapter.setGenreIndex(8);
    holder.adapter.notifyDataSetChanged();
  }

  /**
   * Fills a section shown as a vertical list of radios from item.info through RadioListAdapter,
   * tagged with the section title as its category.
   */
  private void bindHorizontalList(HorizontalListViewHolder holder, int position) {
    final HomeSectionBean item = items.get(position);

    holder.moreLabel.setVisibility(View.VISIBLE);
    holder.title.setText(item.title);

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Must run before the extras are built, because it updates lastTapType, which is read
        // below. The extra then carries this tap's code rather than the previous one.
        recordSectionChoice(item);
        Intent intent = new Intent(context, ChannelListActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.title);
        // Appending an empty string makes the id a String extra.
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.id + "");
        intent.putExtra(ConfigHelper.decryptAes("", ""), lastTapType);
        context.startActivity(intent);
      }
    });

    holder.adapter.setData(item.info);
    holder.adapter.setCategory(item.title);
    holder.adapter.notifyDataSetChanged();
  }

  /**
   * Same as bindHorizontalList, except that the third extra is the fixed text "district_no" in
   * place of the section id.
   */
  private void bindListSection(ListViewHolder holder, int position) {
    final HomeSectionBean item = items.get(position);

    holder.moreLabel.setVisibility(View.VISIBLE);
    holder.title.setText(item.title);

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        recordSectionChoice(item);
        Intent intent = new Intent(context, ChannelListActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), "district_no");
        intent.putExtra(ConfigHelper.decryptAes("", ""), lastTapType);
        context.startActivity(intent);
      }
    });

    holder.adapter.setData(item.info);
    holder.adapter.setCategory(item.title);
    holder.adapter.notifyDataSetChanged();
  }

  /**
   * The title row carries no section data, so position is not read. Only the tap is wired, and it
   * opens SearchActivity with the int extra 3.
   */
  private void bindTitle(TitleViewHolder holder, int position) {
    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), 3);
        context.startActivity(intent);
      }
    });
  }

  /**
   * Like bindGenreGrid, but with GenreListAdapter and the number 7. The tap sends 7 as the third
   * extra and reports event 17, and the child adapter gets 7 as its source id.
   */
  private void bindGridSection(GridViewHolder holder, int position) {
    final HomeSectionBean item = items.get(position);

    holder.moreLabel.setVisibility(View.VISIBLE);
    holder.title.setText(item.title);

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, MoreRadioActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), item.title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), 7);
        context.startActivity(intent);

        EventReporter.reportIntWithThreeTexts(17, "", item.title, RadioFragment.countryCode);
      }
    });

    holder.adapter.setData(item.genres_data);
    holder.adapter.setCategory(item.title);
    holder.adapter.setSourceId(7);
    holder.adapter.notifyDataSetChanged();
  }

  //记录用户选择哪些section
  public void recordSectionChoice(HomeSectionBean item) {
    // Reads seven configured section names and compares the tapped title with each of them. A
    // match sets lastTapType and reports a fixed event number with the title and country code. For
    // example, a title equal to config value 646 gives lastTapType 4 and event 11, and a title
    // equal to value 370 gives 9 and 21.
    String popular = ConfigHelper.getInstance().getConfigValue(101);
    String hot = ConfigHelper.getInstance().getConfigValue(646);
    String latest = ConfigHelper.getInstance().getConfigValue(654);
    String rn = ConfigHelper.getInstance().getConfigValue(499);
    String chart = ConfigHelper.getInstance().getConfigValue(367);
    String today = ConfigHelper.getInstance().getConfigValue(429);
    String similar = ConfigHelper.getInstance().getConfigValue(370);
    // The checks are separate ifs, so if two configured names were equal, the later match would
    // decide lastTapType and both events would be reported. item.title must not be null, since
    // equals is called on it.
    if (item.title.equals(popular)) {
      lastTapType = 1;
      EventReporter.reportIntWithThreeTexts(1, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(hot)) {
      lastTapType = 4;
      EventReporter.reportIntWithThreeTexts(11, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(latest)) {
      lastTapType = 5;
      EventReporter.reportIntWithThreeTexts(13, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(rn)) {
      lastTapType = 6;
      EventReporter.reportIntWithThreeTexts(15, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(chart)) {
      lastTapType = 2;
      EventReporter.reportIntWithThreeTexts(5, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(today)) {
      lastTapType = 3;
      EventReporter.reportIntWithThreeTexts(9, "", item.title, RadioFragment.countryCode);
    }
    if (item.title.equals(similar)) {
      lastTapType = 9;
      EventReporter.reportIntWithThreeTexts(21, "", item.title, RadioFragment.countryCode);
    }
  }

  /**
   * Copies the given sections into the adapter's own list, replacing the old ones. It does not
   * notify RecyclerView, so the caller has to trigger a refresh afterwards.
   */
  public void setItems(List<HomeSectionBean> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  /**
   * Maps view types to holders: 0 and 1 give HorizontalListViewHolder, 2 gives
   * GenreGridViewHolder, 3 gives GridViewHolder and 11 gives ListViewHolder. Type -1 gives the
   * title row, the only one with its own layout.
   */
  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The inner holder constructors build their layout managers and child adapters from the outer
    // context, so it has to be set before any holder is created. If the constructor received null,
    // the parent's context fills it.
    if (context == null) {
      context = parent.getContext();
    }
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }
    switch (viewType) {
      case 0:
        View view3 = inflater.inflate(R.layout.trapmixturesvn, parent, false);
        return new HorizontalListViewHolder(view3);
      case 1:
        View view1 = inflater.inflate(R.layout.trapmixturesvn, parent, false);
        return new HorizontalListViewHolder(view1);
      case 2:
        View view2 = inflater.inflate(R.layout.trapmixturesvn, parent, false);
        return new GenreGridViewHolder(view2);
      case 3:
        View view4 = inflater.inflate(R.layout.trapmixturesvn, parent, false);
        return new GridViewHolder(view4);
      case -1:
        View view5 = inflater.inflate(R.layout.wrapdelimitbov, parent, false);
        return new TitleViewHolder(view5);
      case 11:
        View view6 = inflater.inflate(R.layout.trapmixturesvn, parent, false);
        return new ListViewHolder(view6);
    }
    return null;
  }

  /**
   * Title, more label and a vertical nested list. The more label's text comes from config value
   * 270 and is set once, when the holder is created, rather than on each bind.
   */
  private class HorizontalListViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    LinearLayout container;
    TextView moreLabel;
    RecyclerView recyclerView;
    RadioListAdapter adapter;

    public HorizontalListViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.iv_aht2);
      container = (LinearLayout) itemView.findViewById(R.id.rl_any9);
      moreLabel = (TextView) itemView.findViewById(R.id.sp_aAq0);
      recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new RadioListAdapter(context);
      recyclerView.setAdapter(adapter);

      moreLabel.setText(ConfigHelper.getInstance().getConfigValue(270));
    }
  }

  /**
   * Same views as the list holders, but the nested list is a three-column GridLayoutManager grid
   * fed by GenreAdapter.
   */
  private class GenreGridViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    LinearLayout container;
    TextView moreLabel;
    RecyclerView recyclerView;
    GenreAdapter adapter;

    public GenreGridViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.iv_aht2);
      container = (LinearLayout) itemView.findViewById(R.id.rl_any9);
      moreLabel = (TextView) itemView.findViewById(R.id.sp_aAq0);
      recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);
      recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      adapter = new GenreAdapter(context);
      recyclerView.setAdapter(adapter);

      moreLabel.setText(ConfigHelper.getInstance().getConfigValue(270));
    }
  }

  /**
   * A three-column grid like GenreGridViewHolder, fed by GenreListAdapter instead.
   */
  private class GridViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    LinearLayout container;
    TextView moreLabel;
    RecyclerView recyclerView;
    GenreListAdapter adapter;

    public GridViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.iv_aht2);
      container = (LinearLayout) itemView.findViewById(R.id.rl_any9);
      moreLabel = (TextView) itemView.findViewById(R.id.sp_aAq0);
      recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);

      recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      adapter = new GenreListAdapter(context);
      recyclerView.setAdapter(adapter);
      moreLabel.setText(ConfigHelper.getInstance().getConfigValue(270));
    }
  }

  /**
   * Built exactly like HorizontalListViewHolder. Being a separate class is what lets
   * onBindViewHolder send type 11 rows to bindListSection.
   */
  private class ListViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    LinearLayout container;
    TextView moreLabel;
    RecyclerView recyclerView;
    RadioListAdapter adapter;

    public ListViewHolder(View itemView) {
      super(itemView);
      title = (TextView) itemView.findViewById(R.id.iv_aht2);
      container = (LinearLayout) itemView.findViewById(R.id.rl_any9);
      moreLabel = (TextView) itemView.findViewById(R.id.sp_aAq0);
      recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new RadioListAdapter(context);
      recyclerView.setAdapter(adapter);
      moreLabel.setText(ConfigHelper.getInstance().getConfigValue(270));
    }
  }

  /**
   * Title row: container is kept as a plain View, and the title text is set once from config value
   * 87.
   */
  private class TitleViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    View container;

    public TitleViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.ll_aEP0);
      title = (TextView) itemView.findViewById(R.id.iv_alx1);

      title.setText(ConfigHelper.getInstance().getConfigValue(87));
    }
  }

}
