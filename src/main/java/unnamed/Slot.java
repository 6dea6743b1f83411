/*
 * Nine stateless subtypes of an abstract base, each with a shared INSTANCE; every constructor ends
 * up passing null to ObjectBase.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Slot extends ObjectBase {
   public Slot() {
      super(null);
   }

   /**
    * The marker is ignored; this only delegates to the no-argument constructor.
    */
   public Slot(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Constructors stay public, so instances besides INSTANCE can exist and identity checks against
    * INSTANCE would miss them.
    */
   public static final class Slot1 extends Slot {
      public static final Slot1 INSTANCE = new Slot1();

      public Slot1() {
         // With a null argument, super picks the marker constructor, the only one-argument form,
         // which forwards to Slot() and so to ObjectBase(null).
         super(null);
      }
   }

   public static final class Slot2 extends Slot {
      public static final Slot2 INSTANCE = new Slot2();

      public Slot2() {
         super(null);
      }
   }

   public static final class Slot3 extends Slot {
      public static final Slot3 INSTANCE = new Slot3();

      public Slot3() {
         super(null);
      }
   }

   public static final class Slot4 extends Slot {
      public static final Slot4 INSTANCE = new Slot4();

      public Slot4() {
         super(null);
      }
   }

   public static final class Slot5 extends Slot {
      public static final Slot5 INSTANCE = new Slot5();

      public Slot5() {
         super(null);
      }
   }

   public static final class Slot6 extends Slot {
      public static final Slot6 INSTANCE = new Slot6();

      public Slot6() {
         super(null);
      }
   }

   public static final class Slot7 extends Slot {
      public static final Slot7 INSTANCE = new Slot7();

      public Slot7() {
         super(null);
      }
   }

   public static final class Slot8 extends Slot {
      public static final Slot8 INSTANCE = new Slot8();

      public Slot8() {
         super(null);
      }
   }

   public static final class Slot9 extends Slot {
      public static final Slot9 INSTANCE = new Slot9();

      public Slot9() {
         super(null);
      }
   }
}
