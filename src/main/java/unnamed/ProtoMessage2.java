/*
 * Lite message type holding a name and an items list. A single default instance is created and
 * registered with LiteMessage when the class loads, and getDefaultInstance and dynamicMethod hand
 * it out.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage2 extends LiteMessage implements MessageContract {
   private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();

   static {
      LiteMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
   }

   private int bitField0;

   private String name = "";

   private MessageList items;

   private ProtoMessage2() {
      this.items = LiteMessage.emptyList();
   }

   public static ProtoMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
      Object[] objects;
      // The switch is on methodToInvoke minus one: 1 yields byte 1, 3 message info, 4 a fresh
      // empty instance, 5 a MessageFactory and 6 the shared default; any other value reaches
      // default.
      switch (methodToInvoke - 1) {
         case 0:
            return (byte) 1;
         case 2:
            objects = new Object[] {"", "", "", Item.class};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage2();
         case 4:
            return new MessageFactory(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   public final String getName() {
      return this.name;
   }

   public final List getItemsList() {
      return this.items;
   }
}
