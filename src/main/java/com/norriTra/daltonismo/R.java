package com.norriTra.daltonismo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bigicon=0x7f020000;
        public static final int daltonismo10=0x7f020001;
        public static final int daltonismo12=0x7f020002;
        public static final int daltonismo15=0x7f020003;
        public static final int daltonismo16=0x7f020004;
        public static final int daltonismo18=0x7f020005;
        public static final int daltonismo2=0x7f020006;
        public static final int daltonismo29=0x7f020007;
        public static final int daltonismo2_2=0x7f020008;
        public static final int daltonismo42=0x7f020009;
        public static final int daltonismo42_2=0x7f02000a;
        public static final int daltonismo5=0x7f02000b;
        public static final int daltonismo57=0x7f02000c;
        public static final int daltonismo57_2=0x7f02000d;
        public static final int daltonismo5_2=0x7f02000e;
        public static final int daltonismo6=0x7f02000f;
        public static final int daltonismo6_2=0x7f020010;
        public static final int daltonismo7=0x7f020011;
        public static final int daltonismo74=0x7f020012;
        public static final int daltonismo74_2=0x7f020013;
        public static final int daltonismo8=0x7f020014;
        public static final int daltonismo96=0x7f020015;
        public static final int icon=0x7f020016;
    }
    public static final class id {
        public static final int ABOUT_ID=0x7f07000f;
        public static final int ScrollView01=0x7f070008;
        public static final int diagnosis=0x7f070007;
        public static final int dialogButtonOK=0x7f070002;
        public static final int imagen1=0x7f07000a;
        public static final int layout_root=0x7f070000;
        public static final int longTest=0x7f070004;
        public static final int next=0x7f07000e;
        public static final int noNumber=0x7f07000c;
        public static final int number=0x7f07000b;
        public static final int resultString=0x7f070006;
        public static final int resultsLayout=0x7f070005;
        public static final int shortTest=0x7f070003;
        public static final int test1=0x7f07000d;
        public static final int testLayout=0x7f070009;
        public static final int text=0x7f070001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int results=0x7f030002;
        public static final int test=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class string {
        public static final int aboutMenu=0x7f050010;
        public static final int aboutText=0x7f050012;
        public static final int aboutTitle=0x7f050011;
        public static final int app_name=0x7f050001;
        public static final int diagnosis100=0x7f05000a;
        public static final int diagnosis60=0x7f05000c;
        public static final int diagnosis80=0x7f05000b;
        public static final int diagnosisColorBlind=0x7f05000d;
        public static final int info=0x7f050000;
        public static final int invalidNumber=0x7f050008;
        public static final int longTest=0x7f050003;
        public static final int medicalAdvisory=0x7f05000f;
        public static final int next=0x7f050005;
        public static final int ok=0x7f050013;
        public static final int repeatTest=0x7f05000e;
        public static final int result=0x7f050009;
        public static final int shortTest=0x7f050002;
        public static final int test1=0x7f050004;
        public static final int testNoNumber=0x7f050006;
        public static final int testNumber=0x7f050007;
    }
}
