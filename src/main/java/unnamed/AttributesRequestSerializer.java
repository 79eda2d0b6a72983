/*
 * Adapts two GetObjectAttributesOperationSerializer lambdas to one Function1. The request is
 * captured at construction, and each invoke passes it with the call's argument to
 * LibraryLambdas.call, choosing the lambda by mode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import aws.sdk.kotlin.services.s3.model.GetObjectAttributesRequest;
import aws.sdk.kotlin.services.s3.serde.GetObjectAttributesOperationSerializer;
import aws.smithy.kotlin.runtime.collections.MutableMultiMap;

import java.util.List;

public final class AttributesRequestSerializer implements Function1<Object, Object>
{
    public final int mode;
    public final GetObjectAttributesRequest request;

    public AttributesRequestSerializer(GetObjectAttributesRequest request, int mode)
    {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final Object invoke(Object param)
    {
        // Mode 0 expects a List argument and every other mode a MutableMultiMap, so a wrong
        // argument type throws ClassCastException at the cast.
        switch (mode) {
            case 0:
                return LibraryLambdas.call(GetObjectAttributesOperationSerializer.class, "serialize$lambda$0$1", request, (List) param);
            default:
                return LibraryLambdas.call(GetObjectAttributesOperationSerializer.class, "serialize$lambda$0$3", request, (MutableMultiMap) param);
        }
    }
}
