/*
 * Runs a cube-root calculator screen. Keypad clicks go through buttonClick: digits and symbols are
 * edited into the input field at the cursor by add_string, clear empties both fields, and
 * calculate runs calculate_cubeRoot. calculate_cubeRoot parses the input with str_float, which
 * accepts one fraction such as a/b, and writes the cube root to the answer field. Parse failures
 * rise back to buttonClick, which shows an alert. onCreate must run first, because it binds the
 * two text fields and starts the banner and interstitial ad requests.
 */
package com.renreria.cuberootcalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity  {

    TextView num_txt;
    TextView asw_txt;
    /**
     * Created in onCreate, where its listener requests another ad whenever a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    String gameID = "YOUR_GAME_ID";

    /**
     * Picks the action by the clicked view's id, and any id not listed does nothing. Only the
     * calculate case catches exceptions, so a malformed entry opens the error dialog instead of
     * crashing.
     */
    public void buttonClick(View v){
        switch (v.getId()){
            case R.id.btn_0:
                add_string("0");
                break;
            case R.id.btn_1:
                add_string("1");
                break;
            case R.id.btn_2:
                add_string("2");
                break;
            case R.id.btn_3:
                add_string("3");
                break;
            case R.id.btn_4:
                add_string("4");
                break;
            case R.id.btn_5:
                add_string("5");
                break;
            case R.id.btn_6:
                add_string("6");
                break;
            case R.id.btn_7:
                add_string("7");
                break;
            case R.id.btn_8:
                add_string("8");
                break;
            case R.id.btn_9:
                add_string("9");
                break;
            // "del" is a marker that add_string treats as a backspace at the cursor.
            case R.id.btn_del:
                add_string("del");
                break;
            // Clear sets both fields directly rather than going through add_string.
            case R.id.btn_clear:
                num_txt.setText("");
                asw_txt.setText("");
                break;
            case R.id.btn_calculate:
                try {
                    calculate_cubeRoot();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    showErrorAlert();
                }
                break;
            case R.id.btn_min:
                add_string("-");
                break;
            case R.id.btn_div:
                add_string("/");
                break;
            case R.id.btn_dot:
                add_string(".");
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard stays hidden, so input is entered through the keypad buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

//         hide ActionBar
            requestWindowFeature(Window.FEATURE_NO_TITLE);
             getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                          WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);

        // Bound here, so every other method that reads num_txt or asw_txt depends on onCreate
        // having run.
        num_txt=findViewById(R.id.num);
        asw_txt=findViewById(R.id.ans_txt);

        // add admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // A failed load immediately triggers a new request through requestNewInterstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                requestNewInterstitial();
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The banner is built in code and added to the banner_ads container once the layout is
        // set.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        requestNewInterstitial();

        RelativeLayout bannerAds = findViewById(R.id.banner_ads);
        bannerAds.addView(adView);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Inserts val at the cursor, or at the end when getSelectionStart reports -1 because there is
     * no selection. For example, "12" with the cursor at 1 plus "5" gives "152". For "del", the
     * character before the cursor is removed, so "152" with the cursor at 2 becomes "12". With the
     * cursor at 0, max(start-1,0) is 0 and the text stays unchanged.
     */
    public void add_string(String val){
        TextView edit_num= findViewById(R.id.num);
        if (findViewById(R.id.num).hasFocus()){
            edit_num= findViewById(R.id.num);
        }
        int start = edit_num.getSelectionStart();
        if(start<0)
            start=edit_num.getText().toString().length();
        if(val!="del") {

            String old_val= edit_num.getText().toString();
            edit_num.setText(old_val.substring(0,start)+val+old_val.substring(start,old_val.length()));
        }
        else {
            String old_val= edit_num.getText().toString();
            edit_num.setText(old_val.substring(0,Math.max(start-1,0))+old_val.substring(start,old_val.length()));
        }
    }
    /**
     * Empty input counts as 0. Text without a slash is parsed directly, and text with a slash
     * divides its two parts, so "1/8" gives 0.125. Dividing by zero, as in "3/0", gives Infinity
     * by double arithmetic instead of throwing. Any other unparsable text throws
     * NumberFormatException to the caller.
     */
    public Double str_float(String string){
        String edit_num;
        if (string.equals("")){
            edit_num="0";
        }
        else {
            edit_num=string;
        }
        Double return_num= new Double(0);
        if (!edit_num.contains("/")) {
            return_num=Double.parseDouble(edit_num);
        }
        else {
            // The divisor is everything after the first slash, so a second slash, or none after
            // it as in "8/", fails to parse and throws.
            String[] number=edit_num.split("[/]", 2);
            return_num= Double.parseDouble(number[0])/Double.parseDouble(number[1]);
        }
        return return_num;
    }
    public void calculate_cubeRoot() {
        // An empty field ends up as 0, so the answer shown is "0.0".
        String num1_str = num_txt.getText().toString();
        if (num1_str.equals("")) {
            num1_str = "0";
        }

        // String to Double
        Double num1 = str_float(num1_str.replace(",","."));

        Double ans;
         // if number is negative
        boolean neg=false;
        // Negative input is made positive, and its root is shown negated, so -8 displays "-2.0".
        if(num1<0)
        {
            num1 *= -1;
            neg=true;
        }

        // For example, 27 gives "3.0" and "1/8" gives 0.125, whose root shows as "0.5".
        ans = Math.cbrt(num1);

        if(neg)
        {
            ((TextView) findViewById(R.id.ans_txt)).setText(String.valueOf(-ans));
        }
        else
        ((TextView) findViewById(R.id.ans_txt)).setText(String.valueOf(ans));
    }


    /**
     * Has a single OK button whose listener does nothing, so clicking it only dismisses the
     * dialog.
     */
    public void showErrorAlert(){
        AlertDialog alertDialog=new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Value is not correct format or alphanumerica");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        alertDialog
                .setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {
            case R.id.privacy_policy:
                // Opens the privacy policy page with whatever app handles ACTION_VIEW for that
                // URL.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://privacy.example/privacy_policy.html"));
                startActivity(intent);
                return true;
            default:
                // Items other than the privacy policy get the default handling.
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Replaces the normal back action with a dialog. Yes finishes the activity, No just dismisses
     * the dialog, and Rate Us opens the store listing built from this app's package name.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).setNegativeButton("No", null)
        .setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                startActivity(intent);
            }
        })
        .setTitle("Exit")
        .setMessage("Do you want to exit?").show();
    }
}
