/*
 * Holds string constants that are produced at run time by StringDecoder rather than written as
 * literals. Because each value comes from a method call, none of these fields is a compile-time
 * constant: callers read them from this class instead of copying them in, and all of them are
 * computed together during class initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants {
   /**
    * Initialization runs the decoder for each field in declaration order, from decodedString01
    * down to keySuffix, the first time any member of the class is used.
    */
   public static final String decodedString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString11 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString13 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString14 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString15 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString16 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString17 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString18 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString19 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString20 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString21 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString22 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString23 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString24 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString25 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString26 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString27 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString28 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString29 = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * If any decode call throws during initialization, the class fails with
    * ExceptionInInitializerError and later accesses to any of its fields fail as well, so one bad
    * entry affects every constant here.
    */
   public static final String decodedString30 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString31 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString32 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString33 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString34 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString35 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString36 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString37 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString38 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString39 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString40 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString41 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString42 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString43 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString44 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString45 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString46 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString47 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString48 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString49 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString50 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString51 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString52 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString53 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString54 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString55 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString56 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString57 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString58 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString59 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString60 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString61 = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Marked deprecated, so uses of this field produce compiler warnings, but it is still decoded
    * at initialization like the others.
    */
   @Deprecated
   public static final String decodedString62 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString63 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String decodedString64 = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Being final, each field keeps the value produced at initialization for the life of the class.
    */
   public static final String decodedString65 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private, so only code inside this class can read it, unlike keyName and keySuffix.
     */
    private static final String keyPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded last, after keyPrefix and keyName.
     */
    public static final String keySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
}
