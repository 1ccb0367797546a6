/*
 * Computes a discounted price from the price that MainActivity sends under "goSub" and a
 * percentage keyed in with on-screen digits. Each digit, delete or clear key updates the
 * percentage field and then calls result(), which recomputes the amount cut and the final price in
 * two output fields. The calculate button sends the final price back to MainActivity under
 * "gomain" and finishes, so the result becomes that screen's entry. The back key and the power
 * button ask for confirmation before finishing.
 */
package com.support.asus.discountcalcurator;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;

public class SubActivity extends AppCompatActivity{

    /**
     * savedTxt shows the amount cut as a negative number, and realTxt shows the final price that
     * is sent back.
     */
    private EditText savedTxt, realTxt;
    /**
     * editText holds the percentage; textView holds the original price taken from the intent.
     */
    private EditText editText;
    private TextView textView;

    private String rule = "";
    private boolean check = false;      //입력 칸을 비워야 하는 상태인지 여부
    private int sound1;

    @Override
    public void onBackPressed() {
        // Same confirmation as the power button; only OK finishes the activity.
        new AlertDialog.Builder(
                SubActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO",null)
                .setIcon(android.R.drawable.stat_sys_warning).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        sound1 = soundPool.load(this, R.raw.slide, 1);

        //숫자 2글자까지만 입력 가능하게 하는 필터 지정
        InputFilter[] filters = new InputFilter[1];
        // Two characters cap the percentage at 99.
        filters[0] = new InputFilter.LengthFilter(2);

        //뷰 등록
        editText = findViewById(R.id.getPersent);
        // TYPE_NULL on the percentage and final-price fields keeps the soft keyboard closed, so
        // the percentage changes only through num().
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFilters(filters);
        textView = findViewById(R.id.edit);
        savedTxt = findViewById(R.id.savedtext);
        realTxt = findViewById(R.id.resultTxtView);
        realTxt.setInputType(InputType.TYPE_NULL);

        // Copies the launching intent and reads the price, which is shown as received and parsed
        // again on every result() call.
        Intent getMain = new Intent(getIntent());
        String orgin = getMain.getStringExtra("goSub");
        textView.setText(orgin);

        Button calcBtn = findViewById(R.id.buttoncalc);
        calcBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(sound1, 0.1F, 0.1F, 0, 0, 1.1F);
                // Sends whatever realTxt shows, which only result() fills, and result() first runs
                // on a key press.
                String realResult = realTxt.getText().toString();
                Intent goMain = new Intent(getApplicationContext(), MainActivity.class);
                goMain.putExtra("gomain",realResult);
                startActivity(goMain);
                finish();
            }
        });

        SoundPool soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        sound1 = soundPool1.load(this, R.raw.slide, 1);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);     //Admob Banner Connecting

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        //전원 버튼
        Button pwrBtn = findViewById(R.id.buttonoff);
        pwrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(
                        SubActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO",null)
                        .setIcon(android.R.drawable.stat_sys_warning).show();
            }
        });
    }

    private void result() {

        // Both fields are read on every call, and an empty field counts as 0, so with no
        // percentage the cut is 0 and the final price equals the original.
        String stringNum = textView.getText().toString();
        String percentNum = editText.getText().toString();
        int originPrice = 0;

        if (!stringNum.equals("")) {
            // Parsed as a long and narrowed to int; MainActivity sends at most eight digits with
            // no decimal point, which fits.
            originPrice = (int)Long.parseLong(new BigDecimal(stringNum).toPlainString());
            Log.w("calc", "005");
        }

        int cutPercent = 0;

        if (!percentNum.equals("")){
            cutPercent = (int)Long.parseLong(new BigDecimal(percentNum).toPlainString());
            Log.w("calc", "006");
        }

        // 8자리 가격 × 2자리 퍼센트는 int 범위를 넘을 수 있어 long으로 계산
        long cutProduct = (long) cutPercent * originPrice;
        // Dividing by -100 makes the cut negative and truncates toward zero: 999 at 15% gives
        // 14985 / -100 = -149. The largest case, 99999999 × 99, needs long, but its quotient fits
        // back in int.
        int cutPrice = (int) (cutProduct / -100);
        Log.w("calc", "007");

        Log.w("calc", "007");

        // For example, 15000 at 30% gives a cut of -4500 and a final price of 10500, and 999 at
        // 15% gives 999 + (-149) = 850.
        int realPrice = originPrice + cutPrice;

        Log.w("calcdev","realPrice : " + realPrice);
        Log.w("calcdev","cutPrice : " + cutPrice);

        savedTxt.setText(Integer.toString(cutPrice));
        realTxt.setText(Integer.toString(realPrice));

    }
    /**
     * Handles the percentage keys; each edit is followed by result(), so both outputs stay
     * current.
     */
    public void num(View view) {

        String number = editText.getText().toString();

        if (rule.equals("=") || rule.equals("error") || rule.equals("Infinity")) {
            initialize();
            Toast.makeText(getApplicationContext(),"",Toast.LENGTH_LONG).show();
        }


        if (check) {
            editText.setText("");
            check = false;
        }


        // A leading zero is dropped, so "0" then "5" gives "5", not "05".
        if (number.startsWith("0") && !number.startsWith("0."))
            editText.setText("");

        switch (view.getId()) {
            case R.id.allclear:
                initialize();
                // Clearing the percentage and recomputing shows a cut of 0 and the original price
                // as the final price.
                result();
                break;

            case R.id.delete:

                if (!number.equals(""))
                    editText.setText(number.substring(0, number.length() - 1));

                if (number.length() == 2 && number.startsWith("-"))
                    editText.setText("");
                result();
                break;

            case R.id.num0:
                editText.append("0");
                result();
                break;

            case R.id.num1:
                editText.append("1");
                result();
                break;

            case R.id.num2:
                editText.append("2");
                result();
                break;

            case R.id.num3:
                editText.append("3");
                result();
                break;

            case R.id.num4:
                editText.append("4");
                result();
                break;

            case R.id.num5:
                editText.append("5");
                result();
                break;

            case R.id.num6:
                editText.append("6");
                result();
                break;

            case R.id.num7:
                editText.append("7");
                result();
                break;

            case R.id.num8:
                editText.append("8");
                result();
                break;

            case R.id.num9:
                editText.append("9");
                result();
                break;
        }

    }

    /**
     * Clears only the percentage field, the rule and the flag; the price and both outputs stay
     * until the next result() call.
     */
    private void initialize() {
        rule = "";
        editText.setText("");
        check = false;
    }

}
