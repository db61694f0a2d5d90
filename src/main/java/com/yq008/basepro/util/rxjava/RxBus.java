/*
 * Process-wide event bus that keeps, for each tag, a list of subjects. Each register call adds a
 * new subject under its tag and returns it as an Observable. post feeds a value to every subject
 * listed under the tag. unregister removes one subject and drops the tag once its list is empty. A
 * post to a tag with no registered subjects is discarded.
 */
package com.yq008.basepro.util.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description:rxjava观察者，实现在非耦合情况下进行伪消息传递
 */

public class RxBus {

    private static RxBus instance;
    /**
     * Keys are tags as passed in, so posting and registering must use equal tag objects.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMap = new ConcurrentHashMap<>();

    private RxBus() {

    }

    private boolean isNullOrEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();

                }
            }
        }
        return instance;
    }

    public void post(Object tag) {
        // Posts with an empty string as the content, for events that carry no data.
        post(tag, "");
    }

    public void post(Object tag, Object content) {
        List<Subject> childSubjectList = subjectMap.get(tag);
        if (!isNullOrEmpty(childSubjectList)) {
            for (Subject subject : childSubjectList) {
                subject.onNext(content);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {

        List<Subject> childSubjectList = subjectMap.get(tag);
        if (null == childSubjectList) {
            childSubjectList = new ArrayList<>();
            subjectMap.put(tag, childSubjectList);
        }

        // A ReplaySubject re-emits every value it has received to each new subscriber, even values
        // posted before the subscription.
        Subject<T> subject = ReplaySubject.create();
        childSubjectList.add(subject);
        return subject;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(String tag, Class<T> clazz) {

        List<Subject> childSubjectList = subjectMap.get(tag);
        if (null == childSubjectList) {
            childSubjectList = new ArrayList<>();
            subjectMap.put(tag, childSubjectList);
        }

        Subject<T> subject = PublishSubject.create();
        childSubjectList.add(subject);
        return subject;
    }


    public void unregister(Object tag, Observable observable) {

        List<Subject> childSubjectList = subjectMap.get(tag);
        if (null != childSubjectList) {
            // Removal uses equality with the stored subject, so observable must be the same object
            // register returned, not a derived chain.
            if (observable != null && childSubjectList.contains(observable)) {
                childSubjectList.remove(observable);
            }
            if (isNullOrEmpty(childSubjectList)) {
                subjectMap.remove(tag);
            }
        }
    }


}
