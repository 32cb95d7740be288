/*
 * Fluent builder for ProtoMessage: each setter calls copyOnWrite before writing side, count or
 * limit into the held instance, then returns the builder for chaining.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilder implements MessageContract {
   private MessageBuilder() {
      super(null);
      throw null;
   }

   public final MessageBuilder setSide(Side value) {
      copyOnWrite();
      ((ProtoMessage) instance).setSide(value);
      return this;
   }

   public final MessageBuilder setCount(int value) {
      copyOnWrite();
      ((ProtoMessage) instance).setCount(value);
      return this;
   }

   public final MessageBuilder setLimit(int value) {
      copyOnWrite();
      ((ProtoMessage) instance).setLimit(value);
      return this;
   }

   /**
    * Starts from ProtoMessage's shared default instance.
    */
   public MessageBuilder(byte[] marker) {
      super(ProtoMessage.getDefaultInstance());
   }
}
