/*
 * Declares the single accessor through which an implementer exposes its BaseActionWorker.
 */
package ru.brivinor.auto.ui.base.fragments;

import ru.brivinor.auto.utils.gameworkers.BaseActionWorker;

public interface WorkerDelegate {

    BaseActionWorker getBaseActionWorker();
}
