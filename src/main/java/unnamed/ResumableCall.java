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

   public ResumableCall(Host var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // Setting the sign bit marks this as a resumption; run gets this object back with the stored
      // result.
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.this$0.run(null, null, null, null, null, this);
   }
}
