package ru.pelraro.util.scheduling;

/**
 * A job with the options that it is scheduled with.
 */
public class JobParams {
    private final Job job;

    private JobParams(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }

    public static class Builder {
        private final Job job;

        public Builder(Job job) {
            this.job = job;
        }

        /**
         * b, c and d are options whose names the callers give minified; the scheduler runs each
         * job as soon as it is given, so they change nothing.
         */
        public Builder b() {
            return this;
        }

        public Builder c() {
            return this;
        }

        public Builder d() {
            return this;
        }

        public JobParams build() {
            return new JobParams(job);
        }
    }
}
