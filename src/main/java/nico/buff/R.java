package nico.buff;

/**
 * Auto-generaed file. DO NOT MODIFY.
 */
public final class R {
    public static final class attr{
        public static final int src=0x7f010000;
    }
    public static final class drawable{
        public static final int as=0x7f020000;
        public static final int tieba_emotion_19=0x7f020001;
        public static final int tieba_emotion_20=0x7f020002;
        public static final int tieba_emotion_21=0x7f020003;
        public static final int tieba_emotion_22=0x7f020004;
        public static final int tieba_emotion_23=0x7f020005;
        public static final int tieba_emotion_24=0x7f020006;
    }
    public static final class id{
        public static final int mainTextView1=0x7f080002;
        public static final int snowing_view=0x7f080000;
        public static final int sw_snowing=0x7f080001;
    }
    public static final class layout{
        public static final int activity_sample=0x7f040000;
        public static final int main=0x7f040001;
    }
    public static final class mipmap{
        public static final int ic_launcher=0x7f030000;
    }
    public static final class string{
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style{
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml{
        public static final int snowing_paper=0x7f050000;
    }
	public static final class styleable {
public static final int[] SnowingView = {0x7f010000 };
public static final int SnowingView_src = 0;
	}

}
