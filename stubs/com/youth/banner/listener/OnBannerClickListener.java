package com.youth.banner.listener;

/**
 * Stand-in for youth banner's click callback (see com.youth.banner.Banner); positions count from 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
