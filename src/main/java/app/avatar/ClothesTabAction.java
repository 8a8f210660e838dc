/*
 * Callback that sets the edit-clothes activity's generation type and then applies the stored
 * request with the view model's current picture mode. A classId of 0 selects "hair" and any other
 * value selects "outfit". After that, both branches make the same applyGenerateResult call.
 */
package app.avatar;

import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import requests.BeautyRequest2;

public final class ClothesTabAction implements Function0 {
    public final int classId;
    public final GlowifyVslEditClothesActivity activity;
    public final BeautyRequest2 request;

    public ClothesTabAction(int classId, GlowifyVslEditClothesActivity activity, BeautyRequest2 request) {
        this.classId = classId;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        BeautyRequest2 request = this.request;
        GlowifyVslEditClothesActivity activity = this.activity;
        // classId 0 selects the hair generation, any other value the outfit generation
        switch (classId) {
            case 0:
                int parameter = GlowifyVslEditClothesActivity.parameter;
                activity.setGenerateType("hair");
                Integer picMode_ = activity.getViewModel().picMode_;
                // A null picMode_ is passed on as -1, so applyGenerateResult always receives an
                // int.
                activity.applyGenerateResult(request, picMode_ != null ? picMode_.intValue() : -1);
                return Unit.INSTANCE;
            default:
                int parameter2 = GlowifyVslEditClothesActivity.parameter;
                activity.setGenerateType("outfit");
                Integer picMode_2 = activity.getViewModel().picMode_;
                activity.applyGenerateResult(request, picMode_2 != null ? picMode_2.intValue() : -1);
                return Unit.INSTANCE;
        }
    }
}
