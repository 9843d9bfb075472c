package com.velvotra;

/**
 * Interface for getting actual information about commission service status
 */
public interface O2GCommissionProviderStatusListener {

	/**
	 * Called when status is changed
	 *
	 * @param eStatus new commission service status
	 */
	void onChangeCommissionProviderStatus(O2GCommissionStatusCode eStatus);

	/**
	 * Called when everything adaptor should be done for updating commission descriptions
	 */
	void onNeedUpdateCommissions();
}
