/*
 * Takes the price that MainActivity sends in the "goSub" extra and shows it as the original price.
 * The user types a discount percent of up to two digits on a pad. Every digit, clear or delete
 * press on the pad calls result(), which writes the amount cut off and the price after the
 * discount. The Before-Price button sends the discounted text back to MainActivity in the "gomain"
 * extra, so that activity can start with it. The back key and the exit button both ask for
 * confirmation before finishing.
 */
package com.support.asus.discountcalculator;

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

public class SubActivity extends AppCompatActivity {

    /**
     * Discount percent field, filled only by the on-screen pad.
     */
    private EditText editText;
    /**
     * Shows the discounted price; its text is what the Before-Price button hands back to
     * MainActivity.
     */
    private EditText realTxt;
    /**
     * Shows the amount taken off, as a negative number or zero.
     */
    private EditText savedTxt;
    /**
     * Holds the original price passed in from MainActivity; result() reads it on every pad press.
     */
    private TextView textView;
    private String rule = "";       // 규칙
    private boolean check = false;

    private int sound1 ;

    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning)
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        SoundPool sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound1 = sound.load(this, R.raw.slide, 1);

        //Limit the discount percent to 2 digits.

        InputFilter[] FilterArray = new InputFilter[1];
        // With two characters allowed, the percent can only range from 0 to 99.
        FilterArray[0] = new InputFilter.LengthFilter(2);

        editText = findViewById(R.id.getPersent);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFilters(FilterArray);

        textView = findViewById(R.id.edit);
        savedTxt = findViewById(R.id.savedtext);
        realTxt = findViewById(R.id.resultTxtView);
        // TYPE_NULL stops the soft keyboard, so only the pad buttons change these fields.
        realTxt.setInputType(InputType.TYPE_NULL); //Block the soft keyboard.


        //get the data from main activity
        Intent getDataIntent = new Intent(getIntent());
        // The key must match the one MainActivity's discount button uses with putExtra.
        String savedData = getDataIntent.getStringExtra("goSub");
        textView.setText(savedData);


        //Before-Price button
        Button buttonCal = findViewById(R.id.buttoncalc);
        buttonCal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                sound.play(sound1, 0.1F, 0.1F, 0, 0, 1.1F);

                String realPrice = realTxt.getText().toString();

                // MainActivity reads "gomain" in its onCreate and puts it in its input field, so
                // the discounted price becomes the next number to work with.
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.putExtra("gomain", realPrice);
                startActivity(intent2);
                // This activity is finished, so the back stack does not pile up copies of the two
                // screens.
                finish();

            }
        });




        this.sound1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0).load(this, R.raw.slide, 1);




        // Load an ad into the AdMob banner view.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView adView = findViewById(R.id.adView); // Finding AdView to load in
        AdRequest adRequest = new AdRequest.Builder().build(); //Building ad request
        adView.loadAd(adRequest); //loading ad

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        final AdView mAdView = new AdView(this); // Adding a banner
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");



        //exit button
        Button buttonOff = findViewById(R.id.buttonoff);
        buttonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(SubActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SubActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .show();

            }
        });



    }

    //Discount System
    private void result(){
        // An empty price or percent counts as 0, so with no percent typed the result is just the
        // original price.
        String getText = textView.getText().toString();
        String getPer = editText.getText().toString();
        int num = 0;      //save for previous price
        int percent = 0;  //discount percent

        if(!getText.equals("")) {
            // The text goes through BigDecimal's plain form before parseLong, so an exponent form
            // such as "1E+3" becomes "1000". Text with a fraction would still make parseLong
            // throw. MainActivity sends only texts under nine characters, so the value fits in an
            // int.
            num = (int)Long.parseLong(new BigDecimal(getText).toPlainString());
            Log.w("dcalc", "005" );
        }

        if(!getPer.equals("")) {
            percent = (int)Long.parseLong(new BigDecimal(getPer).toPlainString());
            Log.w("dcalc", "006" );
        }

        // Multiply in long so large prices don't overflow
        int discount = (int) ((long) num * percent / -100);
        Log.w("dcalc", "007" );
        Log.w("dcalc", "007" );
        // The discount is negative, so adding it lowers the price. For example, price 10000 and
        // percent 15 give 150000 / -100 = -1500 and a result of 8500. Integer division truncates
        // toward zero, so price 999 and percent 15 give 14985 / -100 = -149 and a result of 850.
        int result = num + discount;

        Log.w("dcalc.price","realPrice : " + result);
        Log.w("dcalc.price","cutPrice : "+ discount);

        savedTxt.setText(Integer.toString(discount));
        realTxt.setText(Integer.toString(result));

    }

    // Percent pad input ( Buttons 0 ~ 9, AC and delete )

    public void num(View view){
        // Read before any edit below, so the leading-zero and delete checks act on the text as it
        // was before this press.
        String getText = editText.getText().toString();

        // Start over after a finished or failed calculation
        if (rule.equals("=") || rule.equals("error") || rule.equals("Infinity")) {
            // The pad starts over after a finished state, so a new percent is not added onto an
            // old one.
            initialize();
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
        }

        // Clears the field for a fresh number when the check flag is set.
        if (check){     // After an operator was pressed, start a new number
            editText.setText("");
            check = false;
        }

        // When starting with 0, it is impossible to start with 0.
        if (getText.startsWith("0")&& !getText.startsWith("0.")) {
            // Old text "0" followed by a press of 5 becomes "5" instead of "05".
            editText.setText("");
        }

        //coding for each numeric
        switch (view.getId()) {
            // Each digit appends and then recalculates at once, so both result fields always match
            // the percent on screen.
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

            case R.id.allclear:
                // After clearing, result() runs with an empty percent, which resets the discount
                // to 0 and the result to the full price.
                initialize();
                result();
                break;

            // Delete(Each number)
            case R.id.delete:
                // Cuts the last character from the text read at the start, so "15" becomes "1".
                if(!getText.equals("")){
                    editText.setText(getText.substring(0, getText.length()-1));
                }

                // When only the (-) sign would remain, clear it too
                if(getText.length()==2){
                    // A two-character text starting with "-" would leave only the sign, so the
                    // field is emptied instead.
                    if(getText.startsWith("-")){
                        editText.setText("");
                    }
                }
                // Runs even when the field was already empty, so the outputs always reflect what
                // is left.
                result();
                break;

        }
    }


    //Initialize coding part(when allclear, initialize)
    private void initialize(){
        // Clears only the percent field and the flags. The caller is responsible for updating the
        // result fields, as the clear case does by calling result().
        rule = "";
        editText.setText("");
        check = false;
    }

}
