package ru.brivinor.auto.ui.base.fragments;

/**
 * Базовый фрагмент игровых экранов
 */
public abstract class BaseFragment extends BaseAdsFragment {
}
