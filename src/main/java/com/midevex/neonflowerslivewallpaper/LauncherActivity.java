/*
 * Launcher screen for a live wallpaper. It sizes its layout from the display metrics, offers a
 * button that opens the system live-wallpaper picker and, when a connectivity check at creation
 * passes, fetches two XML app feeds one after the other. The first feed fills the static
 * featuredApps list shown in the exit dialog. The second drops apps already installed on the
 * device and fills WallpaperSettings.moreApps and the horizontal recycler. The static xmlStage
 * counter links the two fetches, and isOnline, read once in onCreate, decides the back-key and
 * menu behavior.
 */
package com.midevex.neonflowerslivewallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.midevex.neonflowerslivewallpaper.adapter.AppListAdapter;
import com.midevex.neonflowerslivewallpaper.model.AppInfo;
import com.midevex.neonflowerslivewallpaper.util.ConnectionDetector;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LauncherActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the running activity in onCreate, together with activeContext.
     */
    public static LauncherActivity instance = null;
    /**
     * Filled from the first feed. onCreate creates it only when online, and exit() uses entries 0
     * to 3 only when at least four are present.
     */
    public static ArrayList<AppInfo> featuredApps;
    /**
     * Says which feed the next parsed response belongs to: 0 for the featured list, 1 for the
     * more-apps list. onResponse moves it from 0 to 1 and nothing moves it further.
     */
    static int xmlStage;
    static Context activeContext;
    Handler handler = new Handler();
    ArrayList<String> pendingUrls = new ArrayList<String>();
    private int screenWidth;
    private int screenHeight;
    private int dialogWidth;
    private int dialogHeight;
    private int displayWidth;
    private int displayHeight;
    private Toolbar toolbar;
    private RecyclerView appsRecycler;
    private AppListAdapter appsAdapter;
    private String appsXmlUrl = "http://samplepublisher.example/lwp2.xml";
    private String highAppsXmlUrl = "http://samplepublisher.example/highapps.xml";
    private ConnectionDetector networkChecker;
    /**
     * Captured once in onCreate and never refreshed, so a later change in connectivity does not
     * alter the back-key or menu behavior.
     */
    private Boolean isOnline = false;
    private Dialog exitDialog;
    /**
     * Built once in onCreate. exit() shares this single instance among its four icons, so they
     * pulse in step.
     */
    private Animation pulseAnimation;

    /**
     * Starts the ACTION_VIEW intent only when some activity resolves it. When nothing can handle
     * the URL the call does nothing and shows no message.
     */
    private void openUrl(LauncherActivity launcherContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(launcherContext.getPackageManager()) != null) {
            launcherContext.startActivity(intent);
        }
    }

    /**
     * Returns the value of the first child node of the first descendant with the given tag, so
     * <name>Foo</name> gives "Foo". A missing tag or an empty element makes the chain throw, and
     * in onResponse that aborts the whole response.
     */
    private static String getChildText(String tag, Element element) {
        return element.getElementsByTagName(tag).item(0).getChildNodes().item(0).getNodeValue();
    }

    /**
     * Shrinks the spacer to 5 dp, shows the banner container and adds a BANNER-sized ad view with
     * the unit id from resources; the ad loads asynchronously. Any exception while finding the
     * views or building the ad is swallowed, and the layout stays as far as it got.
     */
    private void setupBannerAd() {
        try {
            RelativeLayout rel = (RelativeLayout) findViewById(R.id.bannerspace);
            rel.getLayoutParams().height = SplashScreen.dpToPx(5);
            LinearLayout linear = (LinearLayout) findViewById(R.id.banner_lay);
            linear.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner);
            frameLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Keeps only apps whose package is not in WallpaperSettings.installedPackageNames, which
     * onCreate fills before any fetch. The package is the text between the first and second '=' of
     * the app URL, so a URL ending "?id=com.a.b" gives "com.a.b". A URL with no '=' throws at the
     * index, and an empty input returns an empty list.
     */
    public static ArrayList<AppInfo> loadUndownloadedApps(ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> tempApps = new ArrayList<>();
        if (apps.size() > 0) {
            for (int i = 0; i < apps.size(); i++) {
                String packageName = apps.get(i).getAppUrl().split("=")[1];
                Log.e("info ", "URl==>" + packageName);
                if (!WallpaperSettings.installedPackageNames.contains(packageName)) {
                    tempApps.add(apps.get(i));
                }
            }
        }
        return tempApps;
    }

    /**
     * Shows a modal message dialog whose width is the display width divided by 1.2, so 1080 px
     * gives 900 px, with wrap-content height. It reads displayWidth, so it needs onCreate to have
     * run. Both buttons only close it.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(LauncherActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_title);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setLayout((int) (displayWidth / 1.2), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);

        dialog.show();
        // The back key and outside taps are ignored, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        txt_title.setText("Sorry No Internet Connection, Please try again later");

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setText("Cancel");

        Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
        btn_exit.setText("Ok");
        btn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Builds and shows the exit dialog. It sizes every panel from the screen, fills four featured
     * slots when enough apps are known, and only the Exit button finishes the activity.
     */
    public void exit() {
        exitDialog = new Dialog(LauncherActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.newexit);

        //for screen width and height
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // The dialog takes 90% of the width and 23/24 of the height, so a 1080x1920 screen gives
        // 972 by 1840 px. Every size below derives from these two values with integer division.
        dialogWidth = screenWidth - (screenWidth / 10);
        dialogHeight = screenHeight - (screenHeight / 24);

        //linear layout size 
        LinearLayout linear = (LinearLayout) exitDialog.findViewById(R.id.exitlinear);
        // For a 1840 px dialog height this is 1840 / 1.3, truncated to 1415 px.
        linear.getLayoutParams().height = (int) (dialogHeight / 1.3);

        LinearLayout firstLinear = (LinearLayout) exitDialog.findViewById(R.id.linear442);
        firstLinear.getLayoutParams().width = dialogWidth;
        // With dialogHeight 1840 this is 184 plus 153 times 4.5, that is 872.5, cast to 872 px.
        // The division by 12 is integer, so it happens before the multiply.
        firstLinear.getLayoutParams().height = (int) (dialogHeight / 10 + (dialogHeight / 12) * 4.5);

        LinearLayout secondLinear = (LinearLayout) exitDialog.findViewById(R.id.linear22);
        secondLinear.getLayoutParams().width = dialogWidth;
        secondLinear.getLayoutParams().height = (dialogHeight / 12) * 6;

        RelativeLayout thirdRelative = (RelativeLayout) exitDialog.findViewById(R.id.real12);
        thirdRelative.getLayoutParams().width = dialogWidth;
        thirdRelative.getLayoutParams().height = (int) ((dialogHeight / 15) * 1.8);

        RelativeLayout fourthRelative = (RelativeLayout) exitDialog.findViewById(R.id.real22);
        fourthRelative.getLayoutParams().width = dialogWidth;
        fourthRelative.getLayoutParams().height = (int) ((dialogHeight / 15) * 1.5);

        //view height
        View v = exitDialog.findViewById(R.id.view2);
        v.getLayoutParams().width = dialogWidth;
        v.getLayoutParams().height = dialogHeight / 11;

        //image views
        final ImageView iv1 = (ImageView) exitDialog.findViewById(R.id.firstImage);
        // All four icons are square, a third of the dialog width less 20 px: 972 / 3 - 20 = 304
        // px.
        iv1.getLayoutParams().width = (dialogWidth / 3) - 20;
        iv1.getLayoutParams().height = (dialogWidth / 3) - 20;

        final ImageView iv2 = (ImageView) exitDialog.findViewById(R.id.secondImage);
        iv2.getLayoutParams().width = (dialogWidth / 3) - 20;
        iv2.getLayoutParams().height = (dialogWidth / 3) - 20;

        final ImageView iv3 = (ImageView) exitDialog.findViewById(R.id.thirdImage);
        iv3.getLayoutParams().width = (dialogWidth / 3) - 20;
        iv3.getLayoutParams().height = (dialogWidth / 3) - 20;

        final ImageView iv4 = (ImageView) exitDialog.findViewById(R.id.fourthImage);
        iv4.getLayoutParams().width = (dialogWidth / 3) - 20;
        iv4.getLayoutParams().height = (dialogWidth / 3) - 20;

        //button 
        Button exit = (Button) exitDialog.findViewById(R.id.exitImage);
        // Both buttons are a quarter of the dialog width by a sixth, 243 by 162 px for a 972 px
        // dialog.
        exit.getLayoutParams().width = (dialogWidth / 4);
        exit.getLayoutParams().height = (dialogWidth / 6);

        Button cancel = (Button) exitDialog.findViewById(R.id.cancelImage);
        cancel.getLayoutParams().width = (dialogWidth / 4);
        cancel.getLayoutParams().height = (dialogWidth / 6);

        // The icons pulse even when the featured list is too short to fill them and they keep the
        // images set in the layout.
        iv1.startAnimation(pulseAnimation);
        iv2.startAnimation(pulseAnimation);
        iv3.startAnimation(pulseAnimation);
        iv4.startAnimation(pulseAnimation);

        TextView text1 = (TextView) exitDialog.findViewById(R.id.firstText);
        TextView text2 = (TextView) exitDialog.findViewById(R.id.secondText);
        TextView text3 = (TextView) exitDialog.findViewById(R.id.thirdText);
        TextView text4 = (TextView) exitDialog.findViewById(R.id.fourthText);

        // With fewer than four featured apps, all four slots keep their layout defaults, so a
        // partial list is never shown. setSelected(true) is what a marquee TextView needs before
        // it scrolls.
        if (featuredApps != null && featuredApps.size() >= 4) {
            text1.setText(featuredApps.get(0).getAppName());
            text1.setSelected(true);
            text2.setText(featuredApps.get(1).getAppName());
            text2.setSelected(true);
            text3.setText(featuredApps.get(2).getAppName());
            text3.setSelected(true);
            text4.setText(featuredApps.get(3).getAppName());
            text4.setSelected(true);
        }


        // Glide loads each icon asynchronously with the application context. It shows ic_stub
        // while loading and app_icon on failure.
        if (featuredApps != null && featuredApps.size() >= 4) {
            // Load Image
            Glide.with(getApplicationContext()).load(featuredApps.get(0).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub).error(R.drawable.app_icon).into(iv1);
            Glide.with(getApplicationContext()).load(featuredApps.get(1).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub).error(R.drawable.app_icon).into(iv2);
            Glide.with(getApplicationContext()).load(featuredApps.get(2).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub).error(R.drawable.app_icon).into(iv3);
            Glide.with(getApplicationContext()).load(featuredApps.get(3).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub).error(R.drawable.app_icon).into(iv4);

            iv1.startAnimation(pulseAnimation);
            iv2.startAnimation(pulseAnimation);
            iv3.startAnimation(pulseAnimation);
            iv4.startAnimation(pulseAnimation);
        }

        // The icons are clickable only when the activity started online and four entries exist.
        // Each listener rechecks the static list at tap time, because another instance's onCreate
        // can replace it after the dialog is built.
        if (isOnline && featuredApps != null && featuredApps.size() >= 4) {
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (featuredApps != null && featuredApps.size() >= 1) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(featuredApps.get(0).getAppUrl())));
                    }
                }
            });
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (featuredApps != null && featuredApps.size() >= 2) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(featuredApps.get(1).getAppUrl())));
                    }
                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (featuredApps != null && featuredApps.size() >= 3) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(featuredApps.get(2).getAppUrl())));
                    }
                }
            });
            iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (featuredApps != null && featuredApps.size() >= 4) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(featuredApps.get(3).getAppUrl())));
                    }
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
            }
        });

        // Dismissing first removes the dialog window before finish() tears down the activity that
        // owns it.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        // Made non-cancelable before showing, so the back key does not close it and only Cancel or
        // Exit does.
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size. It
     * returns 0 when the id is missing or the lookup throws. onCreate subtracts the result to get
     * the usable height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Offline there is no featured list to show, so back leaves at once without a dialog.
        if (isOnline) {
            exit();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // When the chooser action cannot be started, the catch falls back to
        // ACTION_CHANGE_LIVE_WALLPAPER and names MainActivity as the component to preselect.
        if (view.getId() == R.id.set_wall_button) {
            try {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (Exception e) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MainActivity.class));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);

        instance = LauncherActivity.this;
        activeContext = LauncherActivity.this;
        // Reset so the first response is treated as the featured feed. The field is static and
        // would otherwise keep the 1 left by an earlier instance.
        xmlStage = 0;
        networkChecker = new ConnectionDetector(getApplicationContext());
        isOnline = networkChecker.isConnectingToInternet();

        // Scales from 100% to 90% around the view's center over 300 ms and reverses endlessly, so
        // one in-and-out pulse takes 600 ms.
        pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        pulseAnimation.setDuration(300);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        displayWidth = this.getResources().getDisplayMetrics().widthPixels;
        displayHeight = this.getResources().getDisplayMetrics().heightPixels;

        //setting up the toolbar        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        mainLayout.getLayoutParams().width = displayWidth;
        // The usable height is the display height minus the toolbar's layout height and the status
        // bar, for example 1920 - (168 + 72) = 1680 px. The button and apps areas below each get
        // 45% of it, 756 px.
        mainLayout.getLayoutParams().height = displayHeight - (toolbar.getLayoutParams().height + getStatusBarHeight());

        RelativeLayout buttonLayout = (RelativeLayout) findViewById(R.id.button_layout);
        buttonLayout.getLayoutParams().height = ((displayHeight - (toolbar.getLayoutParams().height + getStatusBarHeight())) * 45) / 100;

        RelativeLayout appsLayout = (RelativeLayout) findViewById(R.id.apps_layout);
        appsLayout.getLayoutParams().height = ((displayHeight - (toolbar.getLayoutParams().height + getStatusBarHeight())) * 45) / 100;

        Button setButton = (Button) findViewById(R.id.set_wall_button);
        setButton.setOnClickListener(this);
        // The button spans 70% of the display width, 756 px on a 1080 px screen.
        setButton.getLayoutParams().width = (displayWidth * 70) / 100;

        appsRecycler = (RecyclerView) findViewById(R.id.more_app_recycler_view);
        // Uses 30% of the full display height (576 px on 1920), not of the usable height computed
        // above.
        appsRecycler.getLayoutParams().height = (displayHeight * 30) / 100;
        LinearLayoutManager layoutManager = new LinearLayoutManager(LauncherActivity.this, LinearLayoutManager.HORIZONTAL, false);
        appsRecycler.setLayoutManager(layoutManager);
        appsRecycler.setHasFixedSize(true);

        // Taps index WallpaperSettings.moreApps by adapter position, so that list must match the
        // one given to the adapter in onResponse. If no app handles the URL, the package id after
        // the last '=' is put into a web store link and opened through openUrl.
        appsRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(LauncherActivity.this, appsRecycler, new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(WallpaperSettings.moreApps.get(position).getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    String appPackageId = WallpaperSettings.moreApps.get(position).getAppUrl().substring(WallpaperSettings.moreApps.get(position).getAppUrl().lastIndexOf('=') + 1);
                    Log.e("TAG", "" + appPackageId);
                    openUrl(LauncherActivity.this, "https://play.google.com/store/apps/details?id=" + appPackageId);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The network work runs only when online and in this order. Installed packages are
        // recorded so loadUndownloadedApps has data, both lists are reset, then the first fetch
        // starts and its response chains the second.
        if (isOnline) {
            // The installed packages, which the more-apps list leaves out
            WallpaperSettings.installedPackageNames.clear();
            for (ApplicationInfo installedApp : getPackageManager().getInstalledApplications(0)) {
                WallpaperSettings.installedPackageNames.add(installedApp.packageName);
            }
            featuredApps = new ArrayList<>();
            WallpaperSettings.moreApps.clear();
            // A fresh list replaces the cleared one, and the adapter built in onResponse wraps
            // this new instance.
            WallpaperSettings.moreApps = new ArrayList<>();
            xmlParsingUsingVolley(appsXmlUrl);
            setupBannerAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens a publisher search through the market scheme and falls back to the web page via
        // openUrl when that start throws. Offline it shows the no-internet dialog instead.
        if (id == R.id.more) {
            if (isOnline) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:Sample+Publisher"));
                    startActivity(intent);
                } catch (Exception e) {
                    String searchString = "https://play.google.com/store/apps/developer?id=Sample+Publisher";
                    openUrl(LauncherActivity.this, searchString);
                }
            } else {
                showNoInternetDialog();
            }

            return true;
        } else if (id == R.id.like) {
            // Follows the same pattern for this app's own store page, built from getPackageName().
            if (isOnline) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    String storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    openUrl(LauncherActivity.this, storeUrl);
                }
            } else {
                showNoInternetDialog();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches urlString as text and turns each <app> element into an AppInfo from its name, url
     * and image children; xmlStage decides where the items go. Volley calls both listeners on the
     * main thread, so the handlers can touch views directly.
     */
    public void xmlParsingUsingVolley(String urlString) {
        StringRequest xmlRequest = new StringRequest(Request.Method.GET,
                urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //XML Parser
                            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                            InputSource is = new InputSource();
                            is.setCharacterStream(new StringReader(response));
                            Document document = builder.parse(is);
                            NodeList nodeList = document.getElementsByTagName("app");

                            ArrayList<AppInfo> appDetails = new ArrayList<>();
                            appDetails.clear();

                            // If getChildText throws for any element, nothing from this response
                            // is stored. At stage 0 this also means the second fetch never starts.
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                Element element = (Element) nodeList.item(i);
                                AppInfo appInfo = new AppInfo();
                                appInfo.setAppName(getChildText("name", element));
                                appInfo.setAppUrl(getChildText("url", element));
                                appInfo.setImgUrl(getChildText("image", element));
                                appDetails.add(appInfo);
                            }

                            // Stage 0 appends to featuredApps, advances the stage and requests the
                            // second feed. Stage 1 filters out installed apps and builds the
                            // adapter. Both stages assume onCreate has created featuredApps and
                            // moreApps.
                            switch (xmlStage) {
                                case 0:
                                    featuredApps.addAll(appDetails);
                                    xmlStage++;
                                    //Connect highApps File
                                    xmlParsingUsingVolley(highAppsXmlUrl);
                                    break;
                                case 1:
                                    WallpaperSettings.moreApps.addAll(loadUndownloadedApps(appDetails));
                                    appsAdapter = new AppListAdapter(LauncherActivity.this, WallpaperSettings.moreApps);
                                    appsRecycler.setAdapter(appsAdapter);
                                    appsRecycler.setVisibility(View.VISIBLE);

                                    // The heading and its tap target appear only after the second
                                    // feed has been parsed.
                                    TextView ads = (TextView) findViewById(R.id.text_ads);
                                    ads.setVisibility(View.VISIBLE);
                                    ads.setText("More Apps from Sample Publisher[Ads]");

                                    ads.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // This is the isOnline value captured at creation, not
                                            // a fresh connectivity check.
                                            if (isOnline) {
                                                try {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse("market://search?q=pub:Sample+Publisher"));
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    String searchString = "https://play.google.com/store/apps/developer?id=Sample+Publisher";
                                                    openUrl(LauncherActivity.this, searchString);
                                                }
                                            } else {
                                                showNoInternetDialog();
                                            }
                                        }
                                    });
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only timeouts and missing connections produce a toast. Other errors,
                        // such as server responses, end the chain without any message.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(LauncherActivity.this, "error_network_timeout", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // One queue per fetch: its threads stop once the fetch is done.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(xmlRequest);
    }

    /**
     * Callback that RecyclerItemTouchListener uses to report a tapped or long-pressed row together
     * with its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    // RecyclerView item click event
    class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Classifies the raw touch events. Its answer decides when onInterceptTouchEvent reports a
         * tap.
         */
        private GestureDetector gestureDetector;
        private LauncherActivity.OnItemClickListener listener;

        public RecyclerItemTouchListener(final Context context, final RecyclerView recyclerView, final OnItemClickListener clickListener) {
            listener = clickListener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true on the lifting
                    // event of a single tap. That is how a tap is told apart from a scroll or
                    // fling.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press finds the row under the press point itself and reports it
                    // through onLongClick when both the row and the listener exist.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The child is checked first, so events outside any row never reach the detector. Only
            // a completed tap over a row fires onClick.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the touch stream, so the RecyclerView keeps scrolling
            // and onTouchEvent here is never invoked.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
