/*
 * Builds a home dashboard screen. When the view is created, it looks up the views, gives each
 * horizontal list a layout manager and a shared spacing decoration, and, if a network is
 * available, starts the inner task on setupAPP.mainurlhome. The task shows a progress bar while
 * the request runs on a background thread. It then parses one JSON reply into a category list and
 * ten channel lists, and setResult binds each non-empty list and hides each empty section. The
 * parse also writes public static fields (the message, its link and one category id per genre)
 * that the click listeners read later, so those values are null until a load in this process has
 * filled them.
 */
package net.bravalix.xmoccFrag;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.bravalix.xmoccAdap.DmoAdapter;
import net.bravalix.xmoccAdap.FronCatAdapter;
import net.bravalix.xmoccBase.R;
import net.bravalix.xmoccBase.acFeatr;
import net.bravalix.xmoccBase.acGen;
import net.bravalix.xmoccBase.acMainHome;
import net.bravalix.xmoccBase.acNewu;
import net.bravalix.xmoccConf.jUtil;
import net.bravalix.xmoccConf.setupAPP;
import net.bravalix.xmoccItem.ItemDec;
import net.bravalix.xmoccItem.ItemListCategory;
import net.bravalix.xmoccItem.ItemListChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields are view references and lists tied to one created view, while the public static
 * fields are shared by every instance and can be read from other classes.
 */
public class mFragmen extends Fragment{
    /**
     * Static, so the value outlives this fragment instance; it is written from the last entry of
     * the "app" array and, when non-empty, is shown in an overlay that replaces the scroll view.
     */
    public static String Message  = "";
    /**
     * Also taken from the last "app" entry; the update button appends it to the Play Store web
     * URL, and setResult hides that button when this is empty.
     */
    public static String Link = "";
    /**
     * Raw count_show text kept next to its parsed int below; text that Integer.parseInt rejects
     * raises NumberFormatException, which is caught together with the JSON errors.
     */
    public static String count_showawal;
    public static int count_show;
    ImageView imgUpdate;
    RelativeLayout noData,msgFront, rnewrelease,rpopular, raction, radventure, rcomedycrime,rrequest,ranimation,rdramaromance,rscifi,rhororthriler;
    /**
     * Genre category ids. Each is set from the cat_id of every item in its array, so the last
     * item's value wins, an empty array leaves the old value, and the matching button passes it as
     * the "Id" extra.
     */
    public static String bAction;
    public static String bAdventure;
    public static String bAnimation;
    public static String bComcrime;
    public static String bHorthri;
    public static String bDrarom;
    public static String bScifi;
    TextView txtpesan,txtLink;
    Button btnUpdate,btnDismiss,btnnewUpdate,btnPopular,btnAction,btnAdventure,btnComcrime,btnRequest,btnAnimation,btnScifi,btnHorthri,btnDrarom;
    RecyclerView mLatestView,mActionView,mAdventureView,mComcrimeView,mRequestView,mAnimationView,mFeaturedView,mScifiView,mHorthriView,mDraromView,mCatView;
    /**
     * One list per section, created empty in onCreateView; the task appends to them and setResult
     * reads them.
     */
    ArrayList<ItemListChannel> mLatestList,mActionList,mAdventureList,mComcrimeList,mRequestList,mAnimationList,mScifiList,mHorthriList,mDraromList,mFeaturedList;
    /**
     * Built afresh in setResult, and only for lists that have items.
     */
    DmoAdapter mLatestAdapter,mActionAdapter,mAdventureAdapter,mComcrimeAdapter,mRequestAdapter,mAnimationAdapter,mScifiAdapter,mHorthriAdapter,mDraromAdapter,mFeaturedAdapter;
    FronCatAdapter mCatadapter;
    ArrayList<ItemListCategory> mListItem;
    /**
     * Holds the update image; it is visible only when the last list_update entry has a non-empty
     * update_link.
     */
    RelativeLayout lupdate;
    private ProgressBar progressBar;
    private FragmentManager fragmentManager;
    NestedScrollView mScrollView;
    /**
     * The running load, kept so onDestroyView can cancel it; it stays null when no network was
     * found at creation.
     */
    private AsyncTask<String, Void, String> home;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fr_dash, container, false);
        mScrollView = v.findViewById(R.id.fronthome);
        msgFront = v.findViewById(R.id.msgfront);
        mLatestView = v.findViewById(R.id.rv_latest);
        mActionView = v.findViewById(R.id.rv_action);
        mAnimationView = v.findViewById(R.id.rv_animation);
        getActivity().setTitle(R.string.app_name);
        progressBar = v.findViewById(R.id.progressBar);
        lupdate = v.findViewById(R.id.l_update);
        noData = v.findViewById(R.id.nodata);
        rnewrelease = v.findViewById(R.id.newrelease);
        rpopular = v.findViewById(R.id.popular);
        raction = v.findViewById(R.id.action);
        radventure = v.findViewById(R.id.adventure);
        ranimation = v.findViewById(R.id.animation);
        rscifi = v.findViewById(R.id.scifi);
        rhororthriler = v.findViewById(R.id.hororthriler);
        rdramaromance = v.findViewById(R.id.dramaromance);
        rcomedycrime = v.findViewById(R.id.comedycrime);
        rrequest = v.findViewById(R.id.requestmovi);
        mCatView = v.findViewById(R.id.rv_category);
        mAdventureView = v.findViewById(R.id.rv_adventure);
        mScifiView = v.findViewById(R.id.rv_scifi);
        mHorthriView = v.findViewById(R.id.rv_horthri);
        mDraromView = v.findViewById(R.id.rv_drarom);
        mComcrimeView = v.findViewById(R.id.rv_comcrime);
        mRequestView = v.findViewById(R.id.rv_request);
        mFeaturedView = v.findViewById(R.id.rv_featured);
        imgUpdate = v.findViewById(R.id.pic_update);
        txtpesan = v.findViewById(R.id.psn);
        txtLink = v.findViewById(R.id.link);
        btnDismiss = v.findViewById(R.id.dismiss);
        btnUpdate = v.findViewById(R.id.tomupdate);
        btnnewUpdate = v.findViewById(R.id.btn_update);
        btnPopular = v.findViewById(R.id.btn_popular);
        btnAction = v.findViewById(R.id.btn_action);
        btnAdventure = v.findViewById(R.id.btn_adventure);
        btnAnimation = v.findViewById(R.id.btn_animation);
        btnScifi = v.findViewById(R.id.btn_scifi);
        btnHorthri = v.findViewById(R.id.btn_horthri);
        btnDrarom = v.findViewById(R.id.btn_drarom);
        btnComcrime = v.findViewById(R.id.btn_comcrime);
        btnRequest = v.findViewById(R.id.btn_requestmovi);


        // Fresh lists on every view creation, so a recreated view does not show the items of an
        // earlier load twice.
        mListItem = new ArrayList<>();
        mLatestList = new ArrayList<>();
        mActionList = new ArrayList<>();
        mAnimationList = new ArrayList<>();
        mAdventureList = new ArrayList<>();
        mScifiList = new ArrayList<>();
        mHorthriList = new ArrayList<>();
        mDraromList = new ArrayList<>();
        mComcrimeList = new ArrayList<>();
        mRequestList = new ArrayList<>();
        mFeaturedList = new ArrayList<>();

        fragmentManager = getActivity().getSupportFragmentManager();
        // Every section list scrolls horizontally inside the vertical NestedScrollView; nested
        // scrolling is turned off so vertical drags go to the outer scroll view rather than to
        // each list.
        mLatestView.setHasFixedSize(false);
        mLatestView.setNestedScrollingEnabled(false);
        mLatestView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration instance, with spacing from R.dimen.item_offset, is added to all eleven
        // lists so they share the same item spacing.
        ItemDec itemDecoration = new ItemDec(getActivity(), R.dimen.item_offset);
        mLatestView.addItemDecoration(itemDecoration);

        mCatView.setHasFixedSize(false);
        mCatView.setNestedScrollingEnabled(false);
        mCatView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCatView.addItemDecoration(itemDecoration);

        mFeaturedView.setHasFixedSize(false);
        mFeaturedView.setNestedScrollingEnabled(false);
        mFeaturedView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFeaturedView.addItemDecoration(itemDecoration);

        mActionView.setHasFixedSize(false);
        mActionView.setNestedScrollingEnabled(false);
        mActionView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mActionView.addItemDecoration(itemDecoration);

        mAdventureView.setHasFixedSize(false);
        mAdventureView.setNestedScrollingEnabled(false);
        mAdventureView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdventureView.addItemDecoration(itemDecoration);

        mAnimationView.setHasFixedSize(false);
        mAnimationView.setNestedScrollingEnabled(false);
        mAnimationView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAnimationView.addItemDecoration(itemDecoration);

        mScifiView.setHasFixedSize(false);
        mScifiView.setNestedScrollingEnabled(false);
        mScifiView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mScifiView.addItemDecoration(itemDecoration);

        mHorthriView.setHasFixedSize(false);
        mHorthriView.setNestedScrollingEnabled(false);
        mHorthriView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHorthriView.addItemDecoration(itemDecoration);

        mDraromView.setHasFixedSize(false);
        mDraromView.setNestedScrollingEnabled(false);
        mDraromView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mDraromView.addItemDecoration(itemDecoration);

        mComcrimeView.setHasFixedSize(false);
        mComcrimeView.setNestedScrollingEnabled(false);
        mComcrimeView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mComcrimeView.addItemDecoration(itemDecoration);

        mRequestView.setHasFixedSize(false);
        mRequestView.setNestedScrollingEnabled(false);
        mRequestView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRequestView.addItemDecoration(itemDecoration);

        // The load only starts when a network is found. Otherwise a toast is shown, no task is
        // created and home stays null, so the lists stay empty and setResult is never called.
        if (jUtil.isNetworkAvailable(getActivity())) {
            // execute returns the task itself, which is kept here for cancellation.
            home = new Home().execute(setupAPP.mainurlhome);
        } else {
            showToast(getString(R.string.conne_msg1));
        }
        // Opens the store page for acMainHome.linkUpdate, which the task sets from update_link.
        // The market: scheme is tried first, and when no installed app handles it, the
        // ActivityNotFoundException switches to the web URL.
        imgUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + acMainHome.linkUpdate)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + acMainHome.linkUpdate)));
                }
            }
        });
        // Closes the message overlay and restores the scroll view that setResult hid while the
        // message was shown.
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScrollView.setVisibility(View.VISIBLE);
                msgFront.setVisibility(View.GONE);
            }
        });
        // Uses Link from the "app" entry with the web URL only, so unlike the image there is no
        // fallback. After the activity starts, the overlay is closed the same way as with dismiss.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Link)));
                msgFront.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
            }
        });
        // The first two buttons open fixed activities with no extras; the genre buttons below all
        // start acGen with the section's static category id as "Id" and a fixed heading as "name".
        btnnewUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acNewu.class);
                startActivity(intent);
            }
        });
        btnPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acFeatr.class);
                startActivity(intent);
            }
        });
        // bAction is read at click time, not when the listener is made, so it carries whatever the
        // last finished load stored.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bAction);
                intent.putExtra("name","Chose Your Action");
                startActivity(intent);
            }
        });
        btnAdventure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bAdventure);
                intent.putExtra("name","Adventure Time");
                startActivity(intent);
            }
        });
        btnAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bAnimation);
                intent.putExtra("name","Enjoy Animation");
                startActivity(intent);
            }
        });
        btnScifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bScifi);
                intent.putExtra("name","More Science Fiction");
                startActivity(intent);
            }
        });
        btnHorthri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bHorthri);
                intent.putExtra("name","Don't Watch Alone");
                startActivity(intent);
            }
        });
        btnDrarom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bDrarom);
                intent.putExtra("name","More Drama and Romance");
                startActivity(intent);
            }
        });
        btnComcrime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), acGen.class);
                intent.putExtra("Id",bComcrime);
                intent.putExtra("name","Just Fun and Crime");
                startActivity(intent);
            }
        });
        return v;
    }

    // The load belongs to this view, so it is cancelled with it and never reaches a detached
    // fragment.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // home is null when no network was found; cancel(true) also interrupts the background
        // thread if the request is still running.
        if (home != null) {
            home.cancel(true);
        }
    }

    // Loads the home feed and fills every section of the dashboard.
    private class Home extends AsyncTask<String, Void, String> {
        /**
         * Runs on the main thread before the request, hiding the content and showing the progress
         * bar; onPostExecute reverses both.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mScrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread; params[0] is the URL given to execute, and the returned string
         * is checked for null or empty in onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            return jUtil.getJSONString(params[0]);
        }

        /**
         * AsyncTask calls this on the main thread only when the task was not cancelled, so after
         * onDestroyView it does not touch the views.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress bar is hidden before branching. The scroll view shown here may be
            // hidden again by the no-data branch, or by setResult when a message is present.
            progressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // A null or empty reply shows the no-data block and a toast and skips both parsing and
            // setResult, so every list stays empty and the static fields keep their earlier
            // values.
            if(result == null || result.length() == 0){
                showToast(getString(R.string.nodata));
                mScrollView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }else{
                mScrollView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                try {
                    // All data sits under the GOMOV object; getJSONObject and getJSONArray throw
                    // JSONException when a key is missing, which ends parsing at that point.
                    JSONObject jsonRootObject = new JSONObject(result);
                    JSONObject jsonObject = jsonRootObject.getJSONObject("GOMOV");
                    JSONArray jsonArray = jsonObject.getJSONArray("list_update");
                    // Each entry overwrites the visibility and the link, so with several entries
                    // the last one decides; an empty array leaves lupdate as the layout set it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // An empty update_link hides the block without clearing
                        // acMainHome.linkUpdate, so an earlier link stays stored there.
                        if (jsonObject1.getString("update_link").isEmpty()) {
                            lupdate.setVisibility(View.GONE);
                        } else {
                            lupdate.setVisibility(View.VISIBLE);
                            // Stored in acMainHome's static field, where the image's click
                            // listener reads it.
                            acMainHome.linkUpdate = jsonObject1.getString("update_link");
                            // The image path is appended to setupAPP.imgmovie to form the URL that
                            // Picasso loads into imgUpdate.
                            Picasso.with(getActivity())
                                    .load(setupAPP.imgmovie + jsonObject1.getString("update_gambar"))
                                    .into(imgUpdate);
                        }
                    }
                    // Categories feed mCatView through FronCatAdapter; cid must be readable as an
                    // int, or getInt throws and all later sections stay empty.
                    JSONArray jsonCat = jsonObject.getJSONArray("categorylist");
                    for (int j = 0; j < jsonCat.length(); j++) {
                        JSONObject jsonObject2 = jsonCat.getJSONObject(j);
                        ItemListCategory category = new ItemListCategory();
                        category.setCategoryId(jsonObject2.getInt("cid"));
                        category.setCategoryName(jsonObject2.getString("category_name"));
                        category.setCategoryImage(jsonObject2.getString("category_image"));
                        mListItem.add(category);
                    }
                    // Every channel array is read with the same eleven fields, and randomchannels
                    // fill the request section. An item missing any field throws, so that item and
                    // all later items and arrays are skipped, while earlier ones are kept.
                    JSONArray jsonArray4 = jsonObject.getJSONArray("randomchannels");
                    for (int j = 0; j < jsonArray4.length(); j++) {
                        JSONObject jsonObject4 = jsonArray4.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject4.getInt("id"));
                        channel.setChannelName(jsonObject4.getString("channel_title"));
                        channel.setChannelQuality(jsonObject4.getString("channel_quality"));
                        channel.setImage(jsonObject4.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject4.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject4.getString("channel_subtitle"));
                        channel.setDescription(jsonObject4.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject4.getString("channel_trailer"));
                        channel.setDownload(jsonObject4.getString("download"));
                        channel.setChannelYear(jsonObject4.getString("year"));
                        channel.setCategoryName(jsonObject4.getString("category_name"));
                        mRequestList.add(channel);
                    }
                    // new_channels fill the latest list, shown in the rnewrelease section.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("new_channels");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject2.getInt("id"));
                        channel.setChannelName(jsonObject2.getString("channel_title"));
                        channel.setChannelQuality(jsonObject2.getString("channel_quality"));
                        channel.setImage(jsonObject2.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject2.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject2.getString("channel_subtitle"));
                        channel.setDescription(jsonObject2.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject2.getString("channel_trailer"));
                        channel.setDownload(jsonObject2.getString("download"));
                        channel.setChannelYear(jsonObject2.getString("year"));
                        channel.setCategoryName(jsonObject2.getString("category_name"));
                        mLatestList.add(channel);
                    }
                    // popular_channels fill mFeaturedList, which controls the rpopular section.
                    JSONArray jsonArray12 = jsonObject.getJSONArray("popular_channels");
                    for (int j = 0; j < jsonArray12.length(); j++) {
                        JSONObject jsonObject12 = jsonArray12.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject12.getInt("id"));
                        channel.setChannelName(jsonObject12.getString("channel_title"));
                        channel.setChannelQuality(jsonObject12.getString("channel_quality"));
                        channel.setImage(jsonObject12.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject12.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject12.getString("channel_subtitle"));
                        channel.setDescription(jsonObject12.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject12.getString("channel_trailer"));
                        channel.setDownload(jsonObject12.getString("download"));
                        channel.setChannelYear(jsonObject12.getString("year"));
                        channel.setCategoryName(jsonObject12.getString("category_name"));
                        mFeaturedList.add(channel);
                    }
                    // Genre arrays also carry a cat_id per item, written into the section button's
                    // static id. With three items whose cat_id values are 4, 4 and 7, bAction ends
                    // as "7".
                    JSONArray jsonArray3 = jsonObject.getJSONArray("actionchannels");
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        JSONObject jsonObject3 = jsonArray3.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject3.getInt("id"));
                        channel.setChannelName(jsonObject3.getString("channel_title"));
                        channel.setChannelQuality(jsonObject3.getString("channel_quality"));
                        channel.setImage(jsonObject3.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject3.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject3.getString("channel_subtitle"));
                        channel.setDescription(jsonObject3.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject3.getString("channel_trailer"));
                        channel.setDownload(jsonObject3.getString("download"));
                        channel.setChannelYear(jsonObject3.getString("year"));
                        channel.setCategoryName(jsonObject3.getString("category_name"));
                        bAction = jsonObject3.getString("cat_id");
                        mActionList.add(channel);
                    }
                    JSONArray jsonArray13 = jsonObject.getJSONArray("adventurechannels");
                    for (int j = 0; j < jsonArray13.length(); j++) {
                        JSONObject jsonObject13 = jsonArray13.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject13.getInt("id"));
                        channel.setChannelName(jsonObject13.getString("channel_title"));
                        channel.setChannelQuality(jsonObject13.getString("channel_quality"));
                        channel.setImage(jsonObject13.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject13.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject13.getString("channel_subtitle"));
                        channel.setDescription(jsonObject13.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject13.getString("channel_trailer"));
                        channel.setDownload(jsonObject13.getString("download"));
                        channel.setChannelYear(jsonObject13.getString("year"));
                        channel.setCategoryName(jsonObject13.getString("category_name"));
                        bAdventure = jsonObject13.getString("cat_id");
                        mAdventureList.add(channel);
                    }
                    JSONArray jsonArray14 = jsonObject.getJSONArray("animationchannels");
                    for (int j = 0; j < jsonArray14.length(); j++) {
                        JSONObject jsonObject14 = jsonArray14.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject14.getInt("id"));
                        channel.setChannelName(jsonObject14.getString("channel_title"));
                        channel.setChannelQuality(jsonObject14.getString("channel_quality"));
                        channel.setImage(jsonObject14.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject14.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject14.getString("channel_subtitle"));
                        channel.setDescription(jsonObject14.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject14.getString("channel_trailer"));
                        channel.setDownload(jsonObject14.getString("download"));
                        channel.setChannelYear(jsonObject14.getString("year"));
                        channel.setCategoryName(jsonObject14.getString("category_name"));
                        bAnimation = jsonObject14.getString("cat_id");
                        mAnimationList.add(channel);
                    }
                    JSONArray jsonArray15 = jsonObject.getJSONArray("scifichannels");
                    for (int j = 0; j < jsonArray15.length(); j++) {
                        JSONObject jsonObject15 = jsonArray15.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject15.getInt("id"));
                        channel.setChannelName(jsonObject15.getString("channel_title"));
                        channel.setChannelQuality(jsonObject15.getString("channel_quality"));
                        channel.setImage(jsonObject15.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject15.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject15.getString("channel_subtitle"));
                        channel.setDescription(jsonObject15.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject15.getString("channel_trailer"));
                        channel.setDownload(jsonObject15.getString("download"));
                        channel.setChannelYear(jsonObject15.getString("year"));
                        channel.setCategoryName(jsonObject15.getString("category_name"));
                        bScifi = jsonObject15.getString("cat_id");
                        mScifiList.add(channel);
                    }
                    JSONArray jsonArray16 = jsonObject.getJSONArray("horthrichannels");
                    for (int j = 0; j < jsonArray16.length(); j++) {
                        JSONObject jsonObject16 = jsonArray16.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject16.getInt("id"));
                        channel.setChannelName(jsonObject16.getString("channel_title"));
                        channel.setChannelQuality(jsonObject16.getString("channel_quality"));
                        channel.setImage(jsonObject16.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject16.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject16.getString("channel_subtitle"));
                        channel.setDescription(jsonObject16.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject16.getString("channel_trailer"));
                        channel.setDownload(jsonObject16.getString("download"));
                        channel.setChannelYear(jsonObject16.getString("year"));
                        channel.setCategoryName(jsonObject16.getString("category_name"));
                        bHorthri = jsonObject16.getString("cat_id");
                        mHorthriList.add(channel);
                    }
                    JSONArray jsonArray17 = jsonObject.getJSONArray("draromchannels");
                    for (int j = 0; j < jsonArray17.length(); j++) {
                        JSONObject jsonObject17 = jsonArray17.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject17.getInt("id"));
                        channel.setChannelName(jsonObject17.getString("channel_title"));
                        channel.setChannelQuality(jsonObject17.getString("channel_quality"));
                        channel.setImage(jsonObject17.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject17.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject17.getString("channel_subtitle"));
                        channel.setDescription(jsonObject17.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject17.getString("channel_trailer"));
                        channel.setDownload(jsonObject17.getString("download"));
                        channel.setChannelYear(jsonObject17.getString("year"));
                        channel.setCategoryName(jsonObject17.getString("category_name"));
                        bDrarom = jsonObject17.getString("cat_id");
                        mDraromList.add(channel);
                    }
                    JSONArray jsonArray1 = jsonObject.getJSONArray("comcrimechannels");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        ItemListChannel channel = new ItemListChannel();
                        channel.setId(jsonObject1.getInt("id"));
                        channel.setChannelName(jsonObject1.getString("channel_title"));
                        channel.setChannelYear(jsonObject1.getString("year"));
                        channel.setChannelQuality(jsonObject1.getString("channel_quality"));
                        channel.setImage(jsonObject1.getString("channel_thumbnail"));
                        channel.setChannelUrl(jsonObject1.getString("channel_url"));
                        channel.setChannelSubtitle(jsonObject1.getString("channel_subtitle"));
                        channel.setDownload(jsonObject1.getString("download"));
                        channel.setDescription(jsonObject1.getString("channel_desc"));
                        channel.setChannelTrailer(jsonObject1.getString("channel_trailer"));
                        channel.setCategoryName(jsonObject1.getString("category_name"));
                        bComcrime = jsonObject1.getString("cat_id");
                        mComcrimeList.add(channel);
                    }
                    // Only the last "app" entry's values survive. If count_show is not an integer,
                    // Message and Link from that entry are already set when NumberFormatException
                    // is thrown.
                    JSONArray messageArray = jsonObject.getJSONArray("app");
                    for (int m = 0; m < messageArray.length(); m++) {
                        JSONObject messageObject = messageArray.getJSONObject(m);
                        Message = messageObject.getString("message");
                        Link = messageObject.getString("link");
                        count_showawal = messageObject.getString("count_show");
                        count_show = Integer.parseInt(count_showawal);
                    }
                } catch (JSONException | NumberFormatException e) {
                    // A parse error, or a count_show that is not a number, is only logged, with no
                    // toast, so the user sees whichever sections were filled before it.
                    e.printStackTrace();
                }
                // Runs after both a full and a partly failed parse. For example, if
                // horthrichannels is missing, the category, request, latest, popular, action,
                // adventure, animation and scifi sections appear, the mHorthri, mDrarom and
                // mComcrime sections are hidden, and Message keeps its earlier value.
                setResult();
            }
        }
    }
    /**
     * Binds each of the ten channel lists to its RecyclerView through a new DmoAdapter and shows
     * its section, or hides the section when the list is empty. It then chooses between content
     * and message: a non-empty Message shows the overlay in place of the scroll view.
     */
    private  void setResult(){
        if(!mLatestList.isEmpty()){
            mLatestAdapter = new DmoAdapter(getActivity(), mLatestList);
            mLatestView.setAdapter(mLatestAdapter);
            rnewrelease.setVisibility(View.VISIBLE);
        }else{
            rnewrelease.setVisibility(View.GONE);
        }
        if(!mActionList.isEmpty()){
            mActionAdapter = new DmoAdapter(getActivity(), mActionList);
            mActionView.setAdapter(mActionAdapter);
            raction.setVisibility(View.VISIBLE);
        }else{
            raction.setVisibility(View.GONE);
        }
        if(!mAdventureList.isEmpty()){
            mAdventureAdapter = new DmoAdapter(getActivity(), mAdventureList);
            mAdventureView.setAdapter(mAdventureAdapter);
            radventure.setVisibility(View.VISIBLE);
        }else{
            radventure.setVisibility(View.GONE);
        }
        if(!mAnimationList.isEmpty()){
            mAnimationAdapter = new DmoAdapter(getActivity(), mAnimationList);
            mAnimationView.setAdapter(mAnimationAdapter);
            ranimation.setVisibility(View.VISIBLE);
        }else{
            ranimation.setVisibility(View.GONE);
        }
        if(!mScifiList.isEmpty()){
            mScifiAdapter = new DmoAdapter(getActivity(), mScifiList);
            mScifiView.setAdapter(mScifiAdapter);
            rscifi.setVisibility(View.VISIBLE);
        }else{
            rscifi.setVisibility(View.GONE);
        }
        // The featured list comes from popular_channels, so it decides the rpopular section.
        if(!mFeaturedList.isEmpty()){
            mFeaturedAdapter = new DmoAdapter(getActivity(), mFeaturedList);
            mFeaturedView.setAdapter(mFeaturedAdapter);
            rpopular.setVisibility(View.VISIBLE);
        }else{
            rpopular.setVisibility(View.GONE);
        }
        if(!mHorthriList.isEmpty()){
            mHorthriAdapter = new DmoAdapter(getActivity(), mHorthriList);
            mHorthriView.setAdapter(mHorthriAdapter);
            rhororthriler.setVisibility(View.VISIBLE);
        }else{
            rhororthriler.setVisibility(View.GONE);
        }
        if(!mDraromList.isEmpty()){
            mDraromAdapter = new DmoAdapter(getActivity(), mDraromList);
            mDraromView.setAdapter(mDraromAdapter);
            rdramaromance.setVisibility(View.VISIBLE);
        }else{
            rdramaromance.setVisibility(View.GONE);
        }
        if(!mComcrimeList.isEmpty()){
            mComcrimeAdapter= new DmoAdapter(getActivity(), mComcrimeList);
            mComcrimeView.setAdapter(mComcrimeAdapter);
            rcomedycrime.setVisibility(View.VISIBLE);
        }else{
            rcomedycrime.setVisibility(View.GONE);
        }
        // The request section's data comes from randomchannels.
        if(!mRequestList.isEmpty()){
            mRequestAdapter = new DmoAdapter(getActivity(), mRequestList);
            mRequestView.setAdapter(mRequestAdapter);
            rrequest.setVisibility(View.VISIBLE);
        }else{
            rrequest.setVisibility(View.GONE);
        }
        // Unlike the channel sections, mCatView gets an adapter every time, even with an empty
        // list, and has no section to hide.
        mCatadapter = new FronCatAdapter(getActivity(), mListItem);
        mCatView.setAdapter(mCatadapter);
        // Because Message is static, a message set by an earlier load in the same process still
        // shows here when the current reply failed before reaching the "app" array.
        if(Message.isEmpty()){
            msgFront.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }else{
            msgFront.setVisibility(View.VISIBLE);
            txtpesan.setText(Message);
            mScrollView.setVisibility(View.GONE);
            // The overlay's update button is shown only when Link has text, since it opens a store
            // URL built from Link.
            if(Link.isEmpty()){
                btnUpdate.setVisibility(View.GONE);
            }else {
                btnUpdate.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Uses getActivity() as the context, and Toast.LENGTH_LONG keeps the text on screen for the
     * longer standard duration.
     */
    public void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }
}
