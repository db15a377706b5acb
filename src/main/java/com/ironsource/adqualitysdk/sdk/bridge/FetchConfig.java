/*
 * Holds the settings that decide when a fetch stops and what it uses: a Matcher, an optional
 * FieldProvider and numeric limits kept in Settings2. Instances come from Builder alone, whose
 * setters write into one FetchConfig and whose build or buildWithoutExtractor fills in the
 * matcher, extractor, names and count and returns it. The is...Reached checks compare a value to a
 * limit with >=, so a limit of -1 is met by any value from -1 up and Integer.MAX_VALUE by
 * MAX_VALUE alone.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class FetchConfig {

    private Matcher matcher;
    private FieldProvider extractor;
    private Settings2 settings;

    private FetchConfig() {
        settings = new Settings2();
    }

    /**
     * Inclusive: isAtLeast(3, 3) is true.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    public final boolean isEnabled() {
        return settings.enabled;
    }

    public final boolean isLimitReached(int value) {
        return isAtLeast(value, settings.maxLimit);
    }

    public final Matcher getMatcher() {
        return matcher;
    }

    public final boolean isThresholdReached(int value) {
        return isAtLeast(value, settings.minLimit);
    }

    /**
     * Returns capacity once value reaches sizeLimit, otherwise 0: with sizeLimit 10 and capacity
     * 50, 9 gives 0 and 10 gives 50; with both at their default -1, any non-negative value returns
     * -1.
     */
    public final int getCapacityFor(int value) {
        if (isAtLeast(value, settings.sizeLimit)) {
            return settings.capacity;
        }
        return 0;
    }

    /**
     * Returns the Settings2 itself, not this FetchConfig, and sourceClass then takes part in
     * Settings2 equality.
     */
    public final Settings2 setSourceClass(Class sourceClass) {
        settings.sourceClass = sourceClass;
        return settings;
    }

    public final List<String> getNames() {
        return settings.names;
    }

    public final FieldProvider getExtractor() {
        return extractor;
    }

    public final boolean isCountReached(int value) {
        return isAtLeast(value, settings.countLimit);
    }

    public final int getCount() {
        return settings.count;
    }

    public final boolean isDepthReached(int value) {
        return isAtLeast(value, settings.depthLimit);
    }

    /**
     * equals and hashCode cover every field, including names and payload, so two settings built
     * from equal inputs compare equal.
     */
    static final class Settings2 {
        /**
         * Lower limits start at -1 and upper limits at Integer.MAX_VALUE, so before any setter the
         * count and threshold checks pass for every value from -1 up while the limit and depth
         * checks fail for every value below MAX_VALUE.
         */
        private int countLimit = -1;
        private int sizeLimit = -1;
        private int capacity = -1;
        private int minLimit = -1;
        private int maxLimit = Integer.MAX_VALUE;
        private int depthLimit = Integer.MAX_VALUE;
        private boolean enabled = false;
        private Class sourceClass;
        private Class matcherClass;
        private Class extractorClass;
        private List<String> names;
        private int count;
        private Object payload;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Settings2 settings2 = (Settings2) o;

            if (count != settings2.count) return false;
            if (countLimit != settings2.countLimit) return false;
            if (sizeLimit != settings2.sizeLimit) return false;
            if (capacity != settings2.capacity) return false;
            if (minLimit != settings2.minLimit) return false;
            if (maxLimit != settings2.maxLimit) return false;
            if (depthLimit != settings2.depthLimit) return false;
            if (enabled != settings2.enabled) return false;
            // Null-safe comparison: two null fields count as equal.
            if (sourceClass != null ? !sourceClass.equals(settings2.sourceClass) : settings2.sourceClass != null)
                return false;
            if (matcherClass != null ? !matcherClass.equals(settings2.matcherClass) : settings2.matcherClass != null)
                return false;
            if (extractorClass != null ? !extractorClass.equals(settings2.extractorClass) : settings2.extractorClass != null)
                return false;
            if (names != null ? !names.equals(settings2.names) : settings2.names != null)
                return false;
            return payload != null ? payload.equals(settings2.payload) : settings2.payload == null;
        }

        @Override
        public final int hashCode() {
            // Uses the 31-multiplier scheme over the same fields equals compares, keeping the two
            // consistent.
            int result = sourceClass != null ? sourceClass.hashCode() : 0;
            result = 31 * result + (matcherClass != null ? matcherClass.hashCode() : 0);
            result = 31 * result + (extractorClass != null ? extractorClass.hashCode() : 0);
            result = 31 * result + (names != null ? names.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + countLimit;
            result = 31 * result + sizeLimit;
            result = 31 * result + capacity;
            result = 31 * result + minLimit;
            result = 31 * result + maxLimit;
            result = 31 * result + depthLimit;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (payload != null ? payload.hashCode() : 0);
            return result;
        }
    }

    /**
     * Every setter writes into the same FetchConfig that build returns, so setters called after
     * build change the config already handed out.
     */
    public final static class Builder {

        private FetchConfig config;

        public Builder() {
            config = new FetchConfig();
        }

        public final Builder setMaxLimit(int limit) {
            config.settings.maxLimit = limit;
            return this;
        }

        public final Builder setSizeLimit(int sizeLimit) {
            config.settings.sizeLimit = sizeLimit;
            return this;
        }

        /**
         * true sets maxLimit to -1, which every value from -1 up reaches; false sets
         * Integer.MAX_VALUE, which only MAX_VALUE reaches; the min, depth and size variants use
         * the same mapping.
         */
        public final Builder setMaxLimitEnabled(boolean enabled) {
            int flag;
            if (enabled) {
                flag = -1;
            } else {
                flag = Integer.MAX_VALUE;
            }
            config.settings.maxLimit = flag;
            return this;
        }

        /**
         * matcher must be non-null because its class is read; a null extractor leaves
         * extractorClass null.
         */
        public final FetchConfig build(Matcher matcher, FieldProvider extractor,
                                       List<String> list, int max) {
            config.matcher = matcher;
            config.extractor = extractor;
            config.settings.names = list;
            config.settings.count = max;
            config.settings.matcherClass = matcher.getClass();
            if (extractor != null) {
                config.settings.extractorClass = extractor.getClass();
            } else {
                config.settings.extractorClass=null;
            }
            return config;
        }

        public final Builder setMinLimit(int limit) {
            config.settings.minLimit = limit;
            return this;
        }

        public final Builder setMinLimitEnabled(boolean enabled) {
            int flag;
            if (enabled) {
                flag = -1;
            } else {
                flag = Integer.MAX_VALUE;
            }
            config.settings.minLimit = flag;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            config.settings.enabled = enabled;
            return this;
        }

        public final FetchConfig buildWithoutExtractor(Matcher matcher, List<String> list,
                                                       int max) {
            return build(matcher, null, list, max);
        }

        public final Builder setCapacity(int capacity) {
            config.settings.capacity = capacity;
            return this;
        }

        /**
         * payload joins Settings2 equality through its own equals and hashCode.
         */
        public final Builder setPayload(Object payload) {
            config.settings.payload = payload;
            return this;
        }

        public final Builder setDepthLimitEnabled(boolean enabled) {
            int flag;
            if (enabled) {
                flag = -1;
            } else {
                flag = Integer.MAX_VALUE;
            }
            config.settings.depthLimit = flag;
            return this;
        }

        public final Builder setCountLimit(int countLimit) {
            config.settings.countLimit = countLimit;
            return this;
        }

        public final Builder setDepthLimit(int depth) {
            config.settings.depthLimit = depth;
            return this;
        }

        public final Builder setSizeLimitEnabled(boolean enabled) {
            int flag;
            if (enabled) {
                flag = -1;
            } else {
                flag = Integer.MAX_VALUE;
            }
            config.settings.sizeLimit = flag;
            return this;
        }
    }
}
