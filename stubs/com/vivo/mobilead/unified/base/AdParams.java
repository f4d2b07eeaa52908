// Stand-in for the vivo ad SDK's ad parameters: the position id of the ad to load.
package com.vivo.mobilead.unified.base;

public class AdParams {

    private final String mPositionId;

    private AdParams(String positionId) {
        mPositionId = positionId;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public static class Builder {

        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        /**
         * The stand-in banner does not refresh, so the interval is not kept.
         */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(mPositionId);
        }
    }
}
