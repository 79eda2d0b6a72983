/*
 * Holds the locals of a suspended Host.run call. On resume it records the result, sets the top bit
 * of suspendFlags and calls run again with itself as the continuation.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
   public CallState state;
   public Uri uri;
   public String name;
   public ArrayList items;
   public Iterator iterator;
   public Object result;
   public int suspendFlags;
   public final Host this$0;

   public ResumableCall(Host host, ContinuationImpl completion) {
      super(completion);
      this.this$0 = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.this$0.run(null, null, null, null, null, this);
   }
}
