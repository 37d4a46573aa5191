package com.ralraren.CuteGirls8;

/** Automatically generated file. DO NOT MODIFY 
 */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button_focused=0x7f020001;
        public static final int button_normal=0x7f020002;
        public static final int button_pressed=0x7f020003;
        public static final int darkgray=0x7f02003c;
        public static final int getmore=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int image_button_selector=0x7f020006;
        public static final int p357=0x7f020007;
        public static final int p358=0x7f020008;
        public static final int p359=0x7f020009;
        public static final int p360=0x7f02000a;
        public static final int p361=0x7f02000b;
        public static final int p362=0x7f02000c;
        public static final int p363=0x7f02000d;
        public static final int p364=0x7f02000e;
        public static final int p365=0x7f02000f;
        public static final int p366=0x7f020010;
        public static final int p367=0x7f020011;
        public static final int p368=0x7f020012;
        public static final int p369=0x7f020013;
        public static final int p370=0x7f020014;
        public static final int p371=0x7f020015;
        public static final int p372=0x7f020016;
        public static final int p373=0x7f020017;
        public static final int p374=0x7f020018;
        public static final int p375=0x7f020019;
        public static final int p376=0x7f02001a;
        public static final int p377=0x7f02001b;
        public static final int p378=0x7f02001c;
        public static final int p379=0x7f02001d;
        public static final int p380=0x7f02001e;
        public static final int p381=0x7f02001f;
        public static final int p382=0x7f020020;
        public static final int p383=0x7f020021;
        public static final int p384=0x7f020022;
        public static final int p385=0x7f020023;
        public static final int p386=0x7f020024;
        public static final int p387=0x7f020025;
        public static final int p388=0x7f020026;
        public static final int p389=0x7f020027;
        public static final int p390=0x7f020028;
        public static final int p391=0x7f020029;
        public static final int p392=0x7f02002a;
        public static final int p393=0x7f02002b;
        public static final int p394=0x7f02002c;
        public static final int p395=0x7f02002d;
        public static final int p396=0x7f02002e;
        public static final int p397=0x7f02002f;
        public static final int p398=0x7f020030;
        public static final int p399=0x7f020031;
        public static final int p400=0x7f020032;
        public static final int p401=0x7f020033;
        public static final int p402=0x7f020034;
        public static final int p403=0x7f020035;
        public static final int p404=0x7f020036;
        public static final int p405=0x7f020037;
        public static final int p406=0x7f020038;
        public static final int sendemail=0x7f020039;
        public static final int slideshow=0x7f02003a;
        public static final int waiting=0x7f02003b;
        public static final int white=0x7f02003d;
    }
    public static final class id {
        public static final int ImageSwitcher=0x7f060002;
        public static final int banner=0x7f060001;
        public static final int button=0x7f060003;
        public static final int get_more=0x7f06000c;
        public static final int imageSeriesListItem=0x7f060007;
        public static final int layoutSeriesListItem=0x7f060006;
        public static final int listViewSeriesList=0x7f060005;
        public static final int mainLayout=0x7f060000;
        public static final int optionButton=0x7f060004;
        public static final int priceSeriesListItem=0x7f060009;
        public static final int send_email=0x7f06000b;
        public static final int slide_show=0x7f06000a;
        public static final int titleSeriesListItem=0x7f060008;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int series_list=0x7f030001;
        public static final int series_list_item=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int XmlToastInfo=0x7f040012;
        public static final int about=0x7f040006;
        public static final int advTextViewText=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int get_more=0x7f040005;
        public static final int hello=0x7f040000;
        public static final int promote_premium_button_str_id=0x7f040011;
        public static final int promote_premium_message_str_id=0x7f040010;
        public static final int sendEmailContent=0x7f04000b;
        public static final int sendEmailTitle=0x7f04000a;
        public static final int send_email=0x7f040003;
        public static final int slide_show=0x7f040004;
        public static final int slide_show_start_str_id=0x7f040007;
        public static final int slide_show_stop_str_id=0x7f040008;
        public static final int tmpPicFileName=0x7f040009;
        public static final int xmlConfigureUrl=0x7f04000f;
        public static final int xmlDownloadError=0x7f04000c;
        public static final int xmlParsingError=0x7f04000d;
        public static final int youCanGetMore=0x7f04000e;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.ralraren.CuteGirls8.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This may also be a reference to a resource that is populated with a
          color, as supported by {@link android.content.Context#getResources}.


          @attr name com.admob.android.ads:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralraren.CuteGirls8.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a string value, such as "<code>sample string</code>".
          <p>This may also be a reference to a resource that is populated with a
          string, as supported by {@link android.content.Context#getResources}.


          @attr name com.admob.android.ads:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralraren.CuteGirls8.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This may also be a reference to a resource that is populated with a
          color, as supported by {@link android.content.Context#getResources}.


          @attr name com.admob.android.ads:primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralraren.CuteGirls8.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a integer value, such as "<code>100</code>".
          <p>This may also be a reference to a resource that is populated with a
          integer, as supported by {@link android.content.Context#getResources}. If the
          attribute is set to a reference to a resource that contains a string, then the
          string must be a string of digits, and will be automatically converted to an
          integer.


          @attr name com.admob.android.ads:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralraren.CuteGirls8.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This may also be a reference to a resource that is populated with a
          color, as supported by {@link android.content.Context#getResources}.


          @attr name com.admob.android.ads:secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
