/*
 * Named int codes for events on the Rx bus, kept as interface fields, which Java makes public
 * static final compile-time constants. Callers that reference them get the value copied in at
 * compile time, so changing a number here takes effect only after those callers are rebuilt.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

/**
 * Rx 事件码常量
 */
public interface RxCodeConstants {

    /**
     * Each name spells out its own value, so code that posts an event and code that filters for it
     * must agree on the number itself; the blank-line groups have no effect on the values.
     */
    int CODE_30 = 30;
    int CODE_7002 = 7002;
    int CODE_20019 = 20019;

    int CODE_31 = 31;
    int CODE_8001 = 8001;
    int CODE_20014 = 20014;

    int CODE_33 = 33;
    int CODE_8002 = 8002;
    int CODE_20015 = 20015;

    int CODE_37 = 37;
    int CODE_9001 = 9001;
    int CODE_20016 = 20016;

    int CODE_36 = 36;
    int CODE_9002 = 9002;
    int CODE_20017 = 20017;

    int CODE_34 = 34;
    int CODE_9003 = 9003;
    int CODE_21000 = 21000;

    int CODE_45 = 45;
    int CODE_9004 = 9004;
    int CODE_21001 = 21001;

    int CODE_46 = 46;
    int CODE_9005 = 9005;
    int CODE_21002 = 21002;

    int CODE_305 = 305;
    int CODE_10001 = 10001;
    int CODE_5201 = 5201;
    int CODE_306 = 306;
    int CODE_10002 = 10002;
    int CODE_5202 = 5202;

    int CODE_35 = 35;
    int CODE_601 = 601;
    int CODE_5203 = 5203;
    int CODE_40 = 40;
    int CODE_602 = 602;
    int CODE_5204 = 5204;
    int CODE_43 = 43;
    int CODE_603 = 603;
    int CODE_3200 = 3200;
    int CODE_44 = 44;
    int CODE_604 = 604;
    int CODE_3201 = 3201;
    int CODE_41 = 41;
    int CODE_605 = 605;
    int CODE_3202 = 3202;
    int CODE_42 = 42;
    int CODE_606 = 606;

    int CODE_30010 = 30010;
    int CODE_5001 = 5001;
    int CODE_607 = 607;
    int CODE_30011 = 30011;
    int CODE_5002 = 5002;
    int CODE_608 = 608;
    int CODE_30012 = 30012;
    int CODE_5003 = 5003;
    int CODE_609 = 609;
    int CODE_30013 = 30013;
    int CODE_5004 = 5004;
    int CODE_610 = 610;
    int CODE_30014 = 30014;
    int CODE_6001 = 6001;
    int CODE_611 = 611;
    int CODE_30015 = 30015;
    int CODE_6002 = 6002;
    int CODE_612 = 612;
    int CODE_30016 = 30016;
    int CODE_3002 = 3002;
    int CODE_613 = 613;
    int CODE_30017 = 30017;
    int CODE_3003 = 3003;
    int CODE_701 = 701;
    int CODE_4000 = 4000;
    int CODE_3004 = 3004;
    int CODE_5101 = 5101;
    int CODE_3301 = 3301;
    int CODE_3005 = 3005;
    int CODE_5102 = 5102;
    int CODE_3302 = 3302;
    int CODE_5103 = 5103;
    int CODE_3303 = 3303;
    /**
     * Zero and minus one are ordinary codes here, so an int field left at its default of 0 would
     * match CODE_0.
     */
    int CODE_0 = 0;
    int CODE_3006 = 3006;
    int CODE_5104 = 5104;
    int CODE_3401 = 3401;
    int CODE_9090 = 9090;
    int CODE_403 = 403;
    int CODE_5105 = 5105;
    int CODE_3402 = 3402;

    int CODE_MINUS_1 = -1;
    int CODE_406 = 406;
    int CODE_5106 = 5106;
    int CODE_3403 = 3403;

    int CODE_1 = 1;
    int CODE_407 = 407;
    int CODE_5107 = 5107;
    int CODE_3404 = 3404;

    int CODE_2 = 2;
    int CODE_1001 = 1001;
    int CODE_5108 = 5108;
    int CODE_3405 = 3405;

    int CODE_3 = 3;
    int CODE_2001 = 2001;
    int CODE_5109 = 5109;
    int CODE_3406 = 3406;

    int CODE_4 = 4;
    int CODE_408 = 408;
    int CODE_5150 = 5150;
    int CODE_3407 = 3407;

    int CODE_911 = 911;
    int CODE_409 = 409;
    int CODE_5151 = 5151;
    int CODE_3501 = 3501;

    /**
     * These seven-digit codes share one int space with the small ones, and nothing checks that
     * values are unique, as the _2 duplicates below show.
     */
    int CODE_1010101 = 1010101;
    int CODE_410 = 410;
    int CODE_5152 = 5152;
    int CODE_3502 = 3502;

    int CODE_1001002 = 1001002;
    /**
     * Same value as CODE_410; the two names cannot be told apart at runtime, and using both as
     * labels in one switch is a duplicate-case compile error.
     */
    int CODE_410_2 = 410;
    int CODE_5153 = 5153;
    int CODE_40903 = 40903;

    int CODE_1001003 = 1001003;
    int CODE_411 = 411;
    int CODE_5154 = 5154;
    int CODE_40901 = 40901;

    int CODE_6 = 6;
    int CODE_412 = 412;
    int CODE_20000 = 20000;
    int CODE_40902 = 40902;

    int CODE_13 = 13;
    int CODE_413 = 413;
    int CODE_20020 = 20020;
    /**
     * Repeats CODE_40903's value, with the same consequences as CODE_410_2.
     */
    int CODE_40903_2 = 40903;

    int CODE_14 = 14;
    int CODE_414 = 414;
    int CODE_20001 = 20001;
    int CODE_50101 = 50101;

    int CODE_15 = 15;
    int CODE_415 = 415;
    /**
     * Shares the value 20001 with CODE_20001.
     */
    int CODE_20001_2 = 20001;
    int CODE_50102 = 50102;

    int CODE_17 = 17;
    int CODE_416 = 416;
    int CODE_20002 = 20002;

    int CODE_18 = 18;
    int CODE_417 = 417;
    int CODE_20012 = 20012;

    int CODE_20 = 20;
    int CODE_418 = 418;
    int CODE_20013 = 20013;

    int CODE_21 = 21;
    int CODE_419 = 419;
    int CODE_20004 = 20004;

    int CODE_22 = 22;
    int CODE_420 = 420;
    int CODE_20005 = 20005;

    int CODE_23 = 23;
    int CODE_421 = 421;
    int CODE_20006 = 20006;

    int CODE_230 = 230;
    int CODE_6000 = 6000;
    int CODE_20007 = 20007;

    int CODE_26 = 26;
    /**
     * Equal to CODE_6001, just as CODE_6002_2 below equals CODE_6002; an event sent under either
     * name reaches handlers of both.
     */
    int CODE_6001_2 = 6001;
    int CODE_20009 = 20009;

    int CODE_27 = 27;
    int CODE_6002_2 = 6002;
    int CODE_20010 = 20010;

    int CODE_28 = 28;
    int CODE_6003 = 6003;
    int CODE_20011 = 20011;


    int CODE_29 = 29;
    int CODE_7001 = 7001;
    int CODE_20018 = 20018;
}
