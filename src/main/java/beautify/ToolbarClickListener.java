/*
 * Click listener whose index picks the action. Index 0 runs the current result state's onBack
 * callback, then the activity's back dispatch. Index 1 refreshes any banner ad, turns report and
 * compare off, resets the selection to -1 and saves the image. Any other index only calls
 * getViewModel.
 */
package beautify;

import android.view.View;

import flows.StateFlowImpl;

import ui.binding.BeautifyBinding;

import ads.banner.NativeAdController;

import app.ads.banner.ReadyState;

import resultstate.ResultState;

import uistate.UiState;

public final class ToolbarClickListener implements View.OnClickListener {

	public final int index;

	public final BaseBeautifyActivity host;

	public ToolbarClickListener(BaseBeautifyActivity host, int index) {
		this.index = index;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (index) {
			case 0 -> {
				((ResultState) (UiState) host.getViewModel2().resultFlow.getValue())
						.callbacks.onBack.invoke();

				host.getOnBackPressedDispatcher().onBackPressed();
			}

			case 1 -> {
				NativeAdController banner = (NativeAdController) host.bannerAds.getValue();

				// With no banner ad, the refresh is skipped but the reset below still runs.
				if (null != banner) {
					banner.refreshAd(ReadyState.INSTANCE);
				}

				((BeautifyBinding) host.getBinding()).beautifyView.setEnableReport(false);

				((BeautifyBinding) host.getBinding()).beautifyView.setEnableCompare(false);

				BeautifyViewModel viewModel = host.getViewModel2();

				StateFlowImpl selectedPosition = viewModel.selectedPosition;

				// -1 marks no selection. The same value is stored under LAST_POSITION and passed
				// to updateStyleState.
				selectedPosition.updateState(null, -1);

				viewModel.savedState.put(-1, "LAST_POSITION");

				// Keeps the currently selected style while the position is cleared.
				viewModel.updateStyleState(-1, ((StyleSelection) ((StateFlowImpl) viewModel.styleState.source).getValue()).style);

				viewModel.saveCurrentImage(viewModel.imagePath);
			}

			default -> host.getViewModel();
		}
	}

}
