package com.example.asus.discalculator2;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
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

public class MainActivity extends AppCompatActivity {


    private EditText editText;  // 계산기 화면
    private TextView textView;  // 입력한 수식이 표시될 화면.

    /*
     * String rule : 마지막으로 누른 연산기호 ("=", "error" 상태 포함)
     *
     * boolean check = 기호를 눌렀을때(=연산기호를 눌렀는지 확인)
     *
     * Float value1 (숫자1 혹은 결과값), value2 (다음 숫자) */
    private String rule = "";
    private boolean check = false;

    private float value1;

    private float value2;

    private int sound1;

    @Override // 아래 쪽에 있는 시스템 바 _(안드로이드 버튼(홈, 뒤로가기, 메뉴 등)) 뒤로가기 버튼 눌렀을때
    public void onBackPressed() {
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Power Off")
                .setMessage("Really wanna shut down?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("NO", null)
                .setIcon(android.R.drawable.stat_sys_warning)
                .show();
    }
    @Override
    protected void  onCreate(Bundle savedInstanceState){
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        InputFilter[] FilterArray = new InputFilter[1];//입력할 수 길이를 제한합니다.
        // The display holds at most 12 characters, and appended digits past that are dropped.
        FilterArray[0] = new InputFilter.LengthFilter(12);

        textView = findViewById(R.id.view);
        editText = findViewById(R.id.edit);
        editText.setFilters(FilterArray); // 길이제한 필터를 적용합니다.
        // TYPE_NULL keeps the soft keyboard away, so text changes only through the
        // on-screen button handlers.
        editText.setInputType(InputType.TYPE_NULL); // 읽기 전용으로 만듭니다.




        AdView adView_bottom = new AdView(this);
        adView_bottom.setAdSize(AdSize.BANNER);
        adView_bottom.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        // This pool allows one stream at a time, so a new tap cuts off a click that is still
        // playing.
        SoundPool  soundPool = new SoundPool (1, AudioManager.STREAM_MUSIC, 0);
        sound1 = soundPool.load(this, R.raw.slide,1);


        Button button = findViewById(R.id.buttondis);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The click plays at 10% volume on both channels, once (loop 0), at 1.1x speed.
                soundPool.play(sound1, 0.1f, 0.1f, 0, 0, 1.1f);

                String str = editText.getText().toString(); // editText에 입력되어 있는 문자를 str에 대입, toString 문자형식으로 치환한다는 뜻.

                // The length cap of 9 counts every character, including a leading "-" from the
                // sign key, so the longest accepted price is "99999999". Only these digit strings
                // reach SubActivity, which parses them as whole numbers.
                if(str.length()>=9) {

                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "Too BIG to be discounted", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 43);
                    toast.show();
                } else if (str.matches("\\D*")){

                    // Empty, or a text with no digit in it, such as the error word or "Infinity".
                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "Put the numbers first", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 43);
                    toast.show();

                } else if (str.contains("."))
                {
                    initialize();
                    Toast toast = Toast.makeText(MainActivity.this, "No rational numbers Please", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 43);
                    toast.show();

                }
                else {
                    // The price is handed over as text in the "goSub" extra. Finishing here means
                    // only one of the two screens is open at a time.
                    Intent intent = new Intent(getApplicationContext(), SubActivity.class);
                    intent.putExtra("goSub", str);
                    startActivity(intent);
                    finish();
                }
            }
        });

        Intent intent = getIntent();
        // This shows the discounted price that SubActivity sends back in "gomain" when it
        // relaunches this screen.
        editText.setText(intent.getStringExtra("gomain"));

        Button btnoff = findViewById(R.id.buttonoff);
        btnoff.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Power Off")
                        .setMessage("Really wanna shut down?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MainActivity.this, "Finished. See you again!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .show();
            }
        });
    }//여기까지가 on_Create 곳
    //---------------------------------------------------1. 기본숫자 눌렀을때  일반 계산기
    // 버튼값을 눌렀을때 (숫자, 점, ←, AC버튼 눌러졌을때)호출된다.
    public void num (View view){

        String s = editText.getText().toString().replace(",", ""); // editText에 입력되어 있는 문자에서 쉼표를 뺀 값을 s에 대입
        // After "=" or an error, the next digit starts a new calculation instead of extending the
        // old result.
        if (rule.equals("=") | rule.equals("error")) {    // "=", "error" 값을 가지고 있다
            initialize();  // 초기화
        }
        // "check" is true right after an operator key. The shown operand stays visible until the
        // next digit replaces it.
        if (check) {      // check = true 상태
            editText.setText("");
            check = false;
        }

        // A lone leading zero is replaced, so "0" then 5 gives "5". "0." is kept so that decimals
        // like "0.5" can be typed.
        if ((s.startsWith("0")) && !(s.startsWith("0."))){    //숫자가 '0'으로 시작하고 '0.'으로 시작하지 않을 때, setText("") 초기화
            editText.setText("");
        }

        switch (view.getId()) {

            case R.id.num1:      //숫자 '1' 눌렀을 때
                editText.append("1");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num2:      //숫자 '2' 눌렀을 때
                editText.append("2");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num3:      //숫자 '3' 눌렀을 때
                editText.append("3");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num4:      //숫자 '4' 눌렀을 때
                editText.append("4");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num5:      //숫자 '5' 눌렀을 때
                editText.append("5");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num6:      //숫자 '6' 눌렀을 때
                editText.append("6");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num7:      //숫자 '7' 눌렀을 때
                editText.append("7");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num8:      //숫자 '8' 눌렀을 때
                editText.append("8");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num9:      //숫자 '9' 눌렀을 때
                editText.append("9");   // 눌릴 때마다 화면에 append
                break;
            case R.id.num0:      //숫자 '0' 눌렀을 때
                editText.append("0");   // 눌릴 때마다 화면에 append
                break;
            case R.id.point:     //기호 '.' 눌렀을 때
                // A point on an empty display becomes "0.", and a second point is ignored.
                if (editText.getText().toString().equals("")) {
                    editText.append("0");
                } else if (editText.getText().toString().contains(".")) {
                    break;
                }


                editText.append(".");
                break;

            case R.id.delete:
                if (!s.equals("")){
                    editText.setText(s.substring(0, s.length()-1));
                }
                // Deleting from "-5" would leave a bare "-", so the display is emptied instead.
                if ((s.length()==2) && (s.startsWith("-"))){
                    editText.setText("");
                }
                break;

            case R.id.whole:
                if (!(editText.getText().toString().equals(""))){
                    // The sign key flips the current value, e.g. "12" becomes "-12", and setNum
                    // drops any ".0".
                    float n = Float.parseFloat(s);
                    n *= -1;
                    editText.setText(setNum(n));
                }
                break;

            case R.id.allclear:
                initialize(); //textView, editText, check = false 초기화
                break;
        }
    }


    //------------------------------------------------------------2. + - × ÷ 연산자를 눌렀을때
    public void symbol (View view){  //view는 클릭한 버튼자체를 의미한다고 보면 됨

        String str = editText.getText().toString().replace(",", "");
        if (rule.equals("error")) // 오류 문구는 숫자가 아니므로 비운다.
            str = "";
        if(rule.equals("=")|| rule.equals("error")) // 계산이 끝났거나 오류 상태면 초기화.
            initialize();

        // With an empty display, nothing is stored and only a toast appears.
        if (!(str.equals(""))) { // 연산기호를 연달아 누르면 숫자는 다시 계산하지 않고 기호만 바꾼다.
            if (!check) {
                float d = Float.parseFloat(str);
                // With no operator pending, this is the first operand; after that each operand is
                // folded into value1, even when value1 is 0.
                if (rule.equals("")) {
                    value1 = d;
                    editText.setText(setNum(value1));
                } else {
                    // Chained input is evaluated left to right with no precedence: 2 + 3 × 4 gives
                    // (2+3)×4 = 20.
                    value2 = d;
                    calculate();
                }
                textView.append(setNum(d));

            }

            switch (view.getId()) {
                case R.id.plus:
                    rule = "+";
                    break;
                case R.id.minus:
                    rule = "-";
                    break;
                case R.id.multiply:
                    rule = "×";
                    break;
                case R.id.divide:
                    // Division by zero is caught only when the pending operator is already ÷ and
                    // the shown number is 0. The state then switches to "error".
                    if (Float.parseFloat(str) == 0 && rule.equals("÷")) {
                        textView.setText(" ");
                        editText.setText("error");
                        rule = "error";
                        break;
                    } else {
                        rule = "÷";
                    }
                default:
                    break;
            }


            // When check is true, the last character of the expression line is an operator, so it
            // is replaced: "3+" followed by × becomes "3×".
            if (check) {
                String s1 = textView.getText().toString();
                s1 = s1.substring(0, s1.length() - 1);
                textView.setText(s1 + rule);
            } else {
                textView.append(rule);
            }
            check = true;
        } else {
            Toast.makeText(this, "Input numbers first.", Toast.LENGTH_SHORT).show();
        }
    }


    //--------------------------------------------------------------3. = 눌렀을때
    public void equal (View view){

        String str = editText.getText().toString().replace(",", ""); //문자열 중 "," 쉼표가 있으면 빼고 처리한다는 뜻.

        if (!str.equals("") && !check && !rule.equals("error")) { // editText 빈값이 아니고, 연산기호를 막 누른 상태가 아닐 때 아래 내용 실행한다.
            float f = Float.parseFloat(str);   // f에 입력한 숫자를 담고
            if (rule.equals("")) {
            } else {
                // Here the ÷ 0 case shows an error message and moves to the "error" state instead
                // of calculating.
                if (rule.equals("÷") && f == 0) {
                    editText.setText("오류");
                    textView.setText(" ");
                    rule = "error";
                } else {
                    value2 = f;                          //value2에 값 저장
                    textView.append(setNum(f) + "="); //실수아닌 정수면 소숫점버림
                    calculate();
                    // Resetting value1 lets the next operator take the displayed result as a fresh
                    // first operand.
                    value1 = 0;  //value1 초기화
                    rule = "=";
                    check = true;
                }

            }
        }
    }


    //--------------------------------------------------------Init() 초기화 기능.
    //처음화면을 print 하는 부분
    private void initialize (){

        rule = "";
        textView.setText(" "); // textFeild 초기화 하는 부분.
        editText.setText("");
        value1 = 0;
        value2 = 0;
        check = false;
    }


    //2.기호 눌렀을 때. (더하기, 빼기, 곱하기, 나누기 / 결과 연산의 핵심부분. )수식에 따른 기호를 판별하여 사칙연산을 해주는부분 (+,-,*,/)  /   결과적으로 에디트 화면에 "소숫점 버림" 형태되어 나온다는 것
    private void calculate ()
    {

        switch (rule){
            case "+":
                value1 = value1+value2; //연산결과를 value1에 넣는다. value2는 새롭게 더해지는 값을 임시적으로 집어 넣는 곳.
                break;
            case "-":
                value1 = value1-value2;
                break;
            case "×":
                value1 = value1*value2;
                break;
            case "÷":
                value1 = value1/value2;
                break;
        }
        editText.setText(setNum(value1));
        value2 = 0;

    }
    /**
     * Whole results lose their ".0": 5.0 becomes "5" and 2.5 stays "2.5". Values of 1e7 or more
     * print as "1.0E7", which does not end in ".0", so they keep exponent form.
     */
    private String setNum(float num){

        String str = Float.toString(num);

        if(str.endsWith(".0")){
            return String.valueOf((int)num);
        } else  return String.valueOf(num);
    }


}
